/*
 * Builds and sends the app's HTTP requests through one shared instance that is created on first
 * use. Each public request method gathers its inputs into a Gson JsonObject body, plain arguments,
 * or a map of OkHttp multipart bodies. It then passes the call from getApiService() to
 * toNewSubscribeStr with the caller's DialogObserver and Context, so results reach the observer
 * instead of being returned. Most calls also carry a header map rebuilt from UserConfig's current
 * token on every request. The phone-and-password signup and login calls, editPassword and
 * getCaptcha are sent without that map. Two upload methods turn file lists into multipart maps
 * keyed by URL-encoded file names.
 */
package com.lantavio.tender.network;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request methods depend on getApiService and toNewSubscribeStr, which come from RetrofitManager
 * rather than being declared here. The two header builders are protected, so a subclass can change
 * the headers that every request in this class picks up.
 */
public class HttpManager extends RetrofitManager {
    //网络请求管理类
    private static final String TAG = HttpManager.class.getSimpleName();
    /**
     * volatile makes a thread that sees a non-null reference also see a fully constructed object.
     * Without it, the unlocked first check in getInstance could return a half-built instance to
     * another thread.
     */
    private static volatile HttpManager mHttpManager;

    /**
     * Being private, the constructor leaves getInstance as the only way to get an object, so every
     * caller shares the same one.
     */
    private HttpManager() {
    }

    public static HttpManager getInstance() {
        // The first null check skips locking once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each building an instance.
        if (mHttpManager == null) {
            synchronized (HttpManager.class) {
                if (mHttpManager == null) {
                    mHttpManager = new HttpManager();
                }
            }
        }
        return mHttpManager;
    }

    /**
     * 单纯的返回json数据根据各自json解析 String.class
     *
     * @param context
     * @param observer
     */
    public void netUrl(Context context, String url, DialogObserver<String> observer) {
        // The url argument goes to the service unchanged, next to the header map, and nothing here
        // builds or checks it. An empty or malformed url reaches the service as given.
        toNewSubscribeStr(getApiService().netUrl(getHeaderMap(), url), observer, context);
    }

    /**
     * The body sent is {"tel":…,"password":…} with no header map, so no sessionKey goes with it.
     * appLogin passes the same two values as separate service arguments instead.
     */
    public void signupOrLogin(Context context, String tel, String password, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tel", tel);
        jsonObject.addProperty("password", password);
        toNewSubscribeStr(getApiService().signupOrLogin(jsonObject), observer, context);
    }

    /**
     * tel and password are separate service arguments rather than a JSON body, and no header map
     * is attached.
     */
    public void appLogin(Context context, String tel, String password, DialogObserver<String> observer) {
        toNewSubscribeStr(getApiService().appLogin(tel, password), observer, context);
    }

    /**
     * The header map is built when logout is called, so the token it carries is whatever
     * UserConfig holds at that moment. If the token is cleared before this call, the cleared value
     * is what gets sent.
     */
    public void logout(Context context, DialogObserver<String> observer) {
        toNewSubscribeStr(getApiService().logout(getHeaderMap()), observer, context);
    }

    /**
     * 单纯的返回json数据根据各自json解析 String.class
     *
     * @param context
     * @param observer
     */
    public void appSignup(Context context, String tel, String password, String smscode, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // smscode goes with tel and password as a third separate argument. No header map is
        // attached, so the request carries no sessionKey.
        toNewSubscribeStr(getApiService().appSignup(tel, password, smscode), observer, context);
    }

    /**
     * 单纯的返回json数据根据各自json解析 String.class
     *
     * @param context
     * @param observer
     */
    public void editPassword(Context context, String tel, String password, String verificationCode, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // tel, password and verificationCode are passed as separate service arguments, without
        // getHeaderMap, so this request carries no sessionKey or from header.
        toNewSubscribeStr(getApiService().editPassword(tel, password, verificationCode), observer, context);
    }

    //软件更新
    public void checkAndGetVersion(Context context, String absoluteVersion, DialogObserver<String> observer) {
        // The version string is wrapped as {"absoluteVersion": value} and sent as given, with no
        // parsing or comparison done here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("absoluteVersion", absoluteVersion);
        toNewSubscribeStr(getApiService().checkAndGetVersion(getHeaderMap(), jsonObject), observer, context);
    }

    public void askCaptchaForUpdate(Context context, DialogObserver<String> observer) {
        // There is no body or argument besides the header map, so the current sessionKey is the
        // only thing that tells this request apart from any other.
        toNewSubscribeStr(getApiService().askCaptchaForUpdate(getHeaderMap()), observer, context);
    }

    //校验验证码
    public void checkCaptcha(Context context, String captcha, DialogObserver<String> observer) {
        // The captcha text is sent as given in {"captcha": value}, and no length or format check
        // is made before sending.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("captcha", captcha);
        toNewSubscribeStr(getApiService().checkCaptcha(getHeaderMap(), jsonObject), observer, context);
    }

    //资讯服务费
    public void zixunFee(Context context, String amount, String coefficient, String discount, DialogObserver<String> observer) {
        // All three inputs are added as JSON strings, not numbers. An amount of "100" is sent as
        // "100", and nothing here parses or validates the figures.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("coefficient", coefficient);
        jsonObject.addProperty("discount", discount);
        toNewSubscribeStr(getApiService().zixunFee(getHeaderMap(), jsonObject), observer, context);
    }

    //管理费
    public void guanli(Context context, String amount, String discount, DialogObserver<String> observer) {
        // The body has just two string keys, amount and discount. Unlike zixunFee, no coefficient
        // is sent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("discount", discount);
        toNewSubscribeStr(getApiService().guanli(getHeaderMap(), jsonObject), observer, context);
    }

    //设计费
    public void shejiFee(Context context, String amount, String coefficient, String discount, String fuza, String fujia, DialogObserver<String> observer) {
        // Five string fields are sent under the keys exactly as written, fuza and fujia included.
        // Renaming a key changes the request the server receives.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("coefficient", coefficient);
        jsonObject.addProperty("discount", discount);
        jsonObject.addProperty("fuza", fuza);
        jsonObject.addProperty("fujia", fujia);
        toNewSubscribeStr(getApiService().shejiFee(getHeaderMap(), jsonObject), observer, context);
    }

    //招标代理费
    public void zhaobiao(Context context, String amount, String discount, String type, DialogObserver<String> observer) {
        // type goes into the same flat body as amount and discount, as a string with no check on
        // its value.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("discount", discount);
        jsonObject.addProperty("type", type);
        toNewSubscribeStr(getApiService().zhaobiao(getHeaderMap(), jsonObject), observer, context);
    }

    //监理费
    public void jianli(Context context, String amount, String coefficient, String discount, String fuza, String height, DialogObserver<String> observer) {
        // The keys match shejiFee except that height takes the place of fujia. All values are
        // strings.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("coefficient", coefficient);
        jsonObject.addProperty("discount", discount);
        jsonObject.addProperty("fuza", fuza);
        jsonObject.addProperty("height", height);
        toNewSubscribeStr(getApiService().jianli(getHeaderMap(), jsonObject), observer, context);
    }

    //单独上传
    public void uploadMaterials(Context context, List<File> filesList, String sessionKey, DialogObserver<String> observer) {
        // The map is keyed by a header fragment rather than a plain part name, so each file
        // becomes its own entry.
        Map<String, RequestBody> map = new HashMap<>();
        // A null list throws at size(). An empty list skips the loop and still sends the request,
        // with an empty map.
        if (filesList.size() > 0) {
            for (int i = 0; i < filesList.size(); i++) {
                File file = filesList.get(i);
                if (file != null) {
                    //map的键中必须包含 "file"、";"、"filename"、"="、"\""
                    map.put("file\"; filename=\"" + encode(file.getName()), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        // The files travel in the map, and the token in the header map comes from UserConfig.
        toNewSubscribeStr(getApiService().upload(getHeaderMap(), map), observer, context);
    }

    /**
     * 招标邀请
     *
     * @param context
     * @param observer
     */
    public void getAllProjectTemplate(Context context, int current, int size, String name, DialogObserver<String> observer) {
        // page and project are nested objects. For current=1, size=10, name="x", the body is
        // {"page":{"current":1,"size":10},"project":{"name":"x"}}, with current and size as JSON
        // numbers because they are ints.
        JsonObject jsonObject = new JsonObject();
        JsonObject page = new JsonObject();
        JsonObject project = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        // When StringUtils.isNotNull(name) is false, project is still attached, but as an empty
        // object {}.
        if (StringUtils.isNotNull(name)) {
            project.addProperty("name", name);
        }
        jsonObject.add("page", page);
        jsonObject.add("project", project);
        toNewSubscribeStr(getApiService().getAllProjectTemplate(getHeaderMap(), jsonObject), observer, context);
    }

    /**
     * 行业资讯
     *
     * @param context
     * @param observer
     */
    public void getAllIndustryNews(Context context, int current, int size, String areaCode, DialogObserver<String> observer) {
        // Only page is nested here. areaCode sits at the top level beside it, e.g.
        // {"page":{"current":1,"size":20},"areaCode":"…"}.
        JsonObject jsonObject = new JsonObject();
        JsonObject page = new JsonObject();
        JsonObject opTime = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        jsonObject.add("page", page);
        jsonObject.addProperty("areaCode", areaCode);
        toNewSubscribeStr(getApiService().getIndustryNews(getHeaderMap(), jsonObject), observer, context);
    }

    //搜索
    public void searchPageProject(Context context, int current, int size, String name, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        JsonObject page = new JsonObject();
        JsonObject project = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        // Unlike getAllProjectTemplate, name is added without a check. Gson's addProperty stores a
        // null name as JSON null inside project instead of leaving the key out.
        project.addProperty("name", name);
        jsonObject.add("page", page);
        jsonObject.add("project", project);
        toNewSubscribeStr(getApiService().searchPageProject(getHeaderMap(), jsonObject), observer, context);
    }

    ////getByProjectId 获取招标详情
    public void getByProjectId(Context context, String projectId, DialogObserver<String> observer) {
        // projectId is a plain service argument, not part of a JSON body. The same pattern holds
        // for the project lookups that follow.
        toNewSubscribeStr(getApiService().getByProjectId(getHeaderMap(), projectId), observer, context);
    }

    ////获取所有材料列表
    public void getByMaterialList(Context context, String projectId, DialogObserver<String> observer) {
        // The call has the same shape as getByProjectId, with the same projectId argument, but
        // goes to a different service method.
        toNewSubscribeStr(getApiService().getByMaterialList(getHeaderMap(), projectId), observer, context);
    }

    //获取联系人
    public void getLinkman(Context context, String projectId, DialogObserver<String> observer) {
        // The returned contact data can be changed through updateLinkman, which sends projectId
        // inside a JSON body instead.
        toNewSubscribeStr(getApiService().getLinkman(getHeaderMap(), projectId), observer, context);
    }

    ////检测订单审核状态
    public void getAuditState(Context context, String projectId, DialogObserver<String> observer) {
        // projectId goes as an argument, so this check sends no body.
        toNewSubscribeStr(getApiService().getAuditState(getHeaderMap(), projectId), observer, context);
    }

    /**
     * getProjectLog 获取流程记录
     */
    public void getProjectLog(Context context, String projectId, DialogObserver<String> observer) {
        // Like the other lookups keyed by projectId, only the header map and the id are sent.
        toNewSubscribeStr(getApiService().getProjectLog(getHeaderMap(), projectId), observer, context);
    }

    public void getPaidStateOfBiddingFileAmount(Context context, String projectId, DialogObserver<String> observer) {
        // Only the header map and projectId go out, and the paid state comes back through the
        // observer as a string.
        toNewSubscribeStr(getApiService().getPaidStateOfBiddingFileAmount(getHeaderMap(), projectId), observer, context);
    }

    public void getPaidStateOfSignupAmount(Context context, String projectId, DialogObserver<String> observer) {
        // This has the same shape as getPaidStateOfBiddingFileAmount but calls a different service
        // method.
        toNewSubscribeStr(getApiService().getPaidStateOfSignupAmount(getHeaderMap(), projectId), observer, context);
    }

    public void getAgencyUserQrCodeDownLoadUrl(Context context, String biddingFileId, DialogObserver<String> observer) {
        // The key here is biddingFileId, not projectId. The same id is what
        // confirmPaydBiddingFileAmount puts in its body.
        toNewSubscribeStr(getApiService().getAgencyUserQrCodeDownLoadUrl(getHeaderMap(), biddingFileId), observer, context);
    }

    public void insertProjectSignupFile(Context context, String fileId, String name, String projectId, String projectSignupTitle, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        JsonObject page = new JsonObject();
        // The four values form a flat body with no nesting, and each is a string that may be null.
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("projectId", projectId);
        jsonObject.addProperty("projectSignupTitle", projectSignupTitle);
        toNewSubscribeStr(getApiService().insertProjectSignupFile(getHeaderMap(), jsonObject), observer, context);
    }

    public void deleteProjectSignupFile(Context context, String id, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        JsonObject page = new JsonObject();
        // The id is sent inside a JSON body as {"id": id}, while deleteFile passes its id as a
        // bare argument.
        jsonObject.addProperty("id", id);
        toNewSubscribeStr(getApiService().deleteProjectSignupFile(getHeaderMap(), jsonObject), observer, context);
    }

    public void updateLinkman(Context context, String projectId, String auditState, String companyName, String unifiedCode, String linkmanName, String linkmanTel, String remark, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", projectId);
        jsonObject.addProperty("auditState", auditState);
        jsonObject.addProperty("companyName", companyName);
        jsonObject.addProperty("unifiedCode", unifiedCode);
        jsonObject.addProperty("linkmanName", linkmanName);
        jsonObject.addProperty("linkmanTel", linkmanTel);
        jsonObject.addProperty("remark", remark);
        // All seven fields are always added. A null argument is still passed to addProperty rather
        // than being skipped as in updateUser.
        toNewSubscribeStr(getApiService().updateLinkman(getHeaderMap(), jsonObject), observer, context);
    }

    public void bindProject(Context context, String projectId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // The body is {"projectId": projectId}. removeProject, updateToAudit and alipay build a
        // body of the same shape.
        jsonObject.addProperty("projectId", projectId);
        toNewSubscribeStr(getApiService().bindProject(getHeaderMap(), jsonObject), observer, context);
    }

    /**
     * 合并PDF
     *
     * @param context
     * @param projectSupplementFileId
     * @param fileId
     * @param fileName
     * @param observer
     */
    public void mergeImg(Context context, String projectSupplementFileId, String fileId, String fileName, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // The keys are the same as in setImg, and the two methods differ only in which service
        // call gets the body.
        jsonObject.addProperty("projectSupplementFileId", projectSupplementFileId);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("fileName", fileName);
        toNewSubscribeStr(getApiService().mergeImg(getHeaderMap(), jsonObject), observer, context);
    }

    public void getPayee(Context context, String projectId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", projectId);
        // projectId goes straight to the service as an argument, not inside a body.
        toNewSubscribeStr(getApiService().getPayee(getHeaderMap(), projectId), observer, context);
    }


    public void setImg(Context context, String projectSupplementFileId, String fileId, String fileName, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // The body has the same three keys as mergeImg.
        jsonObject.addProperty("projectSupplementFileId", projectSupplementFileId);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("fileName", fileName);
        toNewSubscribeStr(getApiService().setImg(getHeaderMap(), jsonObject), observer, context);
    }

    public void updateReadStatus(Context context, String projectSupplementFileId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // Only projectSupplementFileId is sent, inside a one-key body.
        jsonObject.addProperty("projectSupplementFileId", projectSupplementFileId);
        toNewSubscribeStr(getApiService().updateReadStatus(getHeaderMap(), jsonObject), observer, context);
    }


    public void questionAdd(Context context, String title, String attachement, String projectId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // The keys go out exactly as written, attachement included. questionedit reuses these
        // three keys.
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("attachement", attachement);
        jsonObject.addProperty("projectId", projectId);
        toNewSubscribeStr(getApiService().questionAdd(getHeaderMap(), jsonObject), observer, context);
    }


    public void questionedit(Context context, String title, String attachement, String projectId, String id, String status, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("attachement", attachement);
        jsonObject.addProperty("projectId", projectId);
        // id and status are added to the three questionAdd keys, and status is sent as a string.
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("status", status);
        toNewSubscribeStr(getApiService().questionedit(getHeaderMap(), jsonObject), observer, context);
    }

    /**
     * @param task
     * @param observer
     */
    public void ADDinvoice(Context context, JsonObject task, DialogObserver<String> observer) {
        // The caller builds the whole body. This method adds only headers, so the caller is
        // responsible for the body's shape.
        toNewSubscribeStr(getApiService().ADDinvoice(getHeaderMap(), task), observer, context);
    }

    public void confirmPaydBiddingFileAmount(Context context, String biddingFileId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // The id goes inside a JSON body, unlike getAgencyUserQrCodeDownLoadUrl, which passes the
        // same kind of id as an argument.
        jsonObject.addProperty("biddingFileId", biddingFileId);
        toNewSubscribeStr(getApiService().confirmPaydBiddingFileAmount(getHeaderMap(), jsonObject), observer, context);
    }

    public void addFile(Context context, String docTypeId, String fileId, String fileName, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // The three strings form a flat body, and a null value is stored as JSON null.
        jsonObject.addProperty("docTypeId", docTypeId);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("fileName", fileName);
        toNewSubscribeStr(getApiService().addFile(getHeaderMap(), jsonObject), observer, context);
    }

    public void editType(Context context, String dicId, String dicType, String typeName, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // dicType is sent in the body here, while getFlType passes it as a bare argument.
        jsonObject.addProperty("dicId", dicId);
        jsonObject.addProperty("dicType", dicType);
        jsonObject.addProperty("typeName", typeName);
        toNewSubscribeStr(getApiService().editType(getHeaderMap(), jsonObject), observer, context);
    }

    public void getFlType(Context context, String dicType, DialogObserver<String> observer) {
        // dicType is the only argument beside the header map.
        toNewSubscribeStr(getApiService().getFlType(getHeaderMap(), dicType), observer, context);
    }

    public void deleteFile(Context context, String fileId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", fileId);
        // fileId is passed directly to the service as an argument, not as a body.
        toNewSubscribeStr(getApiService().deleteFile(getHeaderMap(), fileId), observer, context);
    }

    public void questionGet(Context context, String id, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        // id is passed directly as the service argument.
        toNewSubscribeStr(getApiService().questionGet(getHeaderMap(), id), observer, context);
    }

    public void bidderUserisVip(Context context, DialogObserver<String> observer) {
        // There is no argument or body, so the answer depends only on the sessionKey in the header
        // map.
        toNewSubscribeStr(getApiService().bidderUserisVip(getHeaderMap()), observer, context);
    }

    public void creditchinaSearch(Context context, String projectId, String corpName, String pageNo, String pageSize, DialogObserver<String> observer) {
        // pageNo and pageSize are strings passed through unchanged, in the same order as the
        // parameters. getHolder takes the same list of arguments.
        toNewSubscribeStr(getApiService().creditchinaSearch(getHeaderMap(), projectId, corpName, pageNo, pageSize), observer, context);
    }


    ////招标附件
    public void getByAddendumList(Context context, String projectId, DialogObserver<String> observer) {
        // Only projectId and the header map are sent.
        toNewSubscribeStr(getApiService().getByAddendumList(getHeaderMap(), projectId), observer, context);
    }

    ////补充材料通知公告
    public void getBySupplementFileId(Context context, String supplementFileId, DialogObserver<String> observer) {
        // The lookup key is supplementFileId rather than projectId.
        toNewSubscribeStr(getApiService().getBySupplementFileId(getHeaderMap(), supplementFileId), observer, context);
    }

    ////问题列表
    public void getquestionList(Context context, String projectId, DialogObserver<String> observer) {
        // Only projectId and the header map are sent.
        toNewSubscribeStr(getApiService().getquestionList(getHeaderMap(), projectId), observer, context);
    }

    /**
     * getProjectAttachement 获取招标附件
     */
    public void getProjectAttachement(Context context, String projectId, DialogObserver<String> observer) {
        // This has the same shape as getByAddendumList but calls a different service method.
        toNewSubscribeStr(getApiService().getProjectAttachement(getHeaderMap(), projectId), observer, context);
    }


    ////先获取所有区域
    public void getAllArea(Context context, DialogObserver<String> observer) {
        // There is no argument. getAllprojectArea has the same shape but calls a different service
        // method.
        toNewSubscribeStr(getApiService().getAllArea(getHeaderMap()), observer, context);
    }

    public void invoiceList(Context context, int current, int size, DialogObserver<String> observer) {
        // current and size go as int arguments rather than a nested page object as in
        // getAllProjectTemplate. orderList and message follow the same pattern.
        toNewSubscribeStr(getApiService().invoiceList(getHeaderMap(), current, size), observer, context);
    }

    public void orderList(Context context, int current, int size, DialogObserver<String> observer) {
        toNewSubscribeStr(getApiService().orderList(getHeaderMap(), current, size), observer, context);
    }

    ////申请退款
    public void refund(Context context, String orderId, String refundReason, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // orderId and refundReason are sent as given, with no check that the reason is non-empty.
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("refundReason", refundReason);
        toNewSubscribeStr(getApiService().refund(getHeaderMap(), jsonObject), observer, context);
    }

    ////发票详情
    public void invoiceDetails(Context context, String invoiceId, DialogObserver<String> observer) {
        // invoiceId is the only argument.
        toNewSubscribeStr(getApiService().invoiceDetails(getHeaderMap(), invoiceId), observer, context);
    }

    public void getggbyprojectid(Context context, String projectId, String type, DialogObserver<String> observer) {
        // projectId and type are passed in that order as separate arguments.
        toNewSubscribeStr(getApiService().getggbyprojectid(getHeaderMap(), projectId, type), observer, context);
    }

    ////获取子类目
    public void getsubcategories(Context context, String category, DialogObserver<String> observer) {
        // category is the only argument.
        toNewSubscribeStr(getApiService().getsubcategories(getHeaderMap(), category), observer, context);
    }

    /**
     * getsubcategoriesfiles  获取子类目文件
     */
    public void getsubcategoriesfiles(Context context, String category, String current, String size, String subcategory, DialogObserver<String> observer) {
        // current and size are strings here, passed through unchanged together with category and
        // subcategory.
        toNewSubscribeStr(getApiService().getsubcategoriesfiles(getHeaderMap(), category, current, size, subcategory), observer, context);
    }

    /**
     * 发现更多页面
     *
     * @param context
     * @param observer
     */
    public void BannerList(Context context, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // Only the header map is sent.
        toNewSubscribeStr(getApiService().BannerList(getHeaderMap()), observer, context);
    }
    //公告消息
    public void getnoticesList(Context context, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // Only the header map is sent.
        toNewSubscribeStr(getApiService().getnoticesList(getHeaderMap()), observer, context);
    }

    ////发现更多页轮播图详情
    public void getBannerImgDetails(Context context, String id, DialogObserver<String> observer) {
        // id is passed directly, with no body.
        toNewSubscribeStr(getApiService().getBannerImgDetails(getHeaderMap(), id), observer, context);
    }

    ////获取公告详情
    public void getMarqueeDetails(Context context, String id, DialogObserver<String> observer) {
        // id is passed directly, with no body.
        toNewSubscribeStr(getApiService().getMarqueeDetails(getHeaderMap(), id), observer, context);
    }


    /**
     * 获取验证码
     */
    public void getCaptcha(Context context, String tel, DialogObserver<String> observer) {
        // No header map is attached, so this request carries no sessionKey and only the phone
        // number is sent.
        toNewSubscribeStr(getApiService().getCaptcha(tel), observer, context);
    }

    public void getByUserList(Context context, DialogObserver<String> observer) {
        // Only the header map is sent.
        toNewSubscribeStr(getApiService().getByUserList(getHeaderMap()), observer, context);
    }

    //////////移动端会员支付

    /**
     * 支付 getApiService().prePayVipOfZFB
     *
     * @param type 10"标书",20"会员"
     *             months  1，3，6，12
     */
    public void prePayVipOfZFB(Context context, String amount, String type, String months, String payType, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("type", type);
        // The token from UserConfig goes in the body as well as in the sessionKey header, and both
        // are read at this call, so they hold the same value.
        jsonObject.addProperty("token", UserConfig.getInstance().getToken());
        jsonObject.addProperty("months", months);
        jsonObject.addProperty("payType", payType);
        toNewSubscribeStr(getApiService().prePayVipOfZFB(getHeaderMap(), jsonObject), observer, context);
    }

    ////zfb支付报名费获取支付数据
    //itemId,payType zfb wxpay

    public void getJsonObjectForPaySignupZfb(Context context, String itemId, String payType, DialogObserver<String> observer) {
        // itemId and payType are separate arguments.
        toNewSubscribeStr(getApiService().getJsonObjectForPaySignupZfb(getHeaderMap(), itemId, payType), observer, context);
    }

    ////获取支付结果

    public void getPayState(Context context, String projectId, DialogObserver<String> observer) {
        // projectId is the only argument.
        toNewSubscribeStr(getApiService().getPayState(getHeaderMap(), projectId), observer, context);
    }

    ////////////////////////移动端个人信息 /AgencyUser/agencyUser
    public void agencyUser(Context context, DialogObserver<String> observer) {
        // Only the header map is sent, so the profile returned is tied to the current sessionKey.
        toNewSubscribeStr(getApiService().agencyUser(getHeaderMap()), observer, context);
    }

    /////修改用户信息

    public void updateUser(Context context, Bundle bundle, DialogObserver<String> observer) {
        // The bundle must be non-null. A key missing from it yields null from getString. Bundle
        // keys differ from JSON keys: "name" becomes realName, "PersonalEmail" becomes email,
        // "PersonalidentityNumber" becomes idnumber, and so on.
        String areaId = bundle.getString("areaId");
        String realName = bundle.getString("name");
        String email = bundle.getString("PersonalEmail");
        String idnumber = bundle.getString("PersonalidentityNumber");
        String address = bundle.getString("PersonalAddress");
        String introduction = bundle.getString("Personal_Introduction");
        String educationBackgroundId = bundle.getString("educationBackgroundId");
        String deptPosition = bundle.getString("deptPosition");
        JsonObject jsonObject = new JsonObject();
        // areaId and realName are always added, so if either is missing from the bundle it is sent
        // as JSON null.
        jsonObject.addProperty("areaId", areaId);
        jsonObject.addProperty("realName", realName);
        // The remaining fields are left out when StringUtils.isNotNull rejects them. A bundle
        // without "PersonalEmail" produces no email key at all, rather than an empty one.
        if (StringUtils.isNotNull(email)) {
            jsonObject.addProperty("email", email);
        }
        if (StringUtils.isNotNull(idnumber)) {
            jsonObject.addProperty("idnumber", idnumber);
        }
        if (StringUtils.isNotNull(address)) {
            jsonObject.addProperty("address", address);
        }
//部门
        if (StringUtils.isNotNull(deptPosition)) {
            jsonObject.addProperty("deptPosition", deptPosition);
        }

        if (StringUtils.isNotNull(introduction)) {
            jsonObject.addProperty("introduction", introduction);
        }
        if (StringUtils.isNotNull(educationBackgroundId)) {
            jsonObject.addProperty("educationBackgroundId", educationBackgroundId);
        }
        toNewSubscribeStr(getApiService().updateUser(getHeaderMap(), jsonObject), observer, context);
    }

    ///////先获取所有区域
    public void getAllprojectArea(Context context, DialogObserver<String> observer) {
        toNewSubscribeStr(getApiService().getAllprojectArea(getHeaderMap()), observer, context);
    }

    ///先定义类型 10"标书",20"会员"
    public void getVipAmount(Context context, String type, DialogObserver<String> observer) {
        // The allowed type values are given in the comment above. The string is passed through
        // without checking.
        toNewSubscribeStr(getApiService().getVipAmount(getHeaderMap(), type), observer, context);
    }

    ////详情
    public void industryInfomation(Context context, String id, DialogObserver<String> observer) {
        // id is the only argument.
        toNewSubscribeStr(getApiService().industryInfomation(getHeaderMap(), id), observer, context);
    }

    ////意见反馈

    public void addOpinionBack(Context context, String contact, String contactor, String content, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        // The three strings form a flat body, and an empty content is not rejected here.
        jsonObject.addProperty("contact", contact);
        jsonObject.addProperty("contactor", contactor);
        jsonObject.addProperty("content", content);
        toNewSubscribeStr(getApiService().addOpinionBack(getHeaderMap(), jsonObject), observer, context);
    }

    public void EnterpriseList(Context context, String keyword, DialogObserver<String> observer) {
        // keyword is passed as given.
        toNewSubscribeStr(getApiService().EnterpriseList(getHeaderMap(), keyword), observer, context);
    }

    public void saveCompanyRecord(Context context, String code, String corpName, DialogObserver<String> observer) {
        // code and corpName are separate arguments, in that order.
        toNewSubscribeStr(getApiService().saveCompanyRecord(getHeaderMap(), code, corpName), observer, context);
    }

    ////已添加企业信用
    public void companyrecord(Context context, DialogObserver<String> observer) {
        // Only the header map is sent.
        toNewSubscribeStr(getApiService().companyrecord(getHeaderMap()), observer, context);
    }

    public void deleteByIdName(Context context, String id, DialogObserver<String> observer) {
        // id is passed directly.
        toNewSubscribeStr(getApiService().deleteByIdName(getHeaderMap(), id), observer, context);
    }

    ////已添加企业信用

    public void getRecordList(Context context, String current, String size, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        JsonObject page = new JsonObject();
        JsonObject project = new JsonObject();
        // current and size are strings here, so they are sent as JSON strings. current "1" becomes
        // "current":"1", whereas getAllProjectTemplate sends numbers.
        page.addProperty("current", current);
        page.addProperty("size", size);
        jsonObject.add("page", page);
        toNewSubscribeStr(getApiService().getRecordList(getHeaderMap(), jsonObject), observer, context);
    }

    ////删除已添加的企业信用
    public void deleteRecord(Context context, String id, DialogObserver<String> observer) {
        // id is passed directly.
        toNewSubscribeStr(getApiService().deleteRecord(getHeaderMap(), id), observer, context);
    }

    public void relation(Context context, String projectId, String corpNames, DialogObserver<String> observer) {
        // corpNames is a single string passed unchanged, and any joining of several names is up to
        // the caller.
        toNewSubscribeStr(getApiService().relation(getHeaderMap(), projectId, corpNames), observer, context);
    }

    public void getHolder(Context context, String projectId, String corpName, String pageNo, String pageSize, DialogObserver<String> observer) {
        // The argument list matches creditchinaSearch but goes to a different service method.
        toNewSubscribeStr(getApiService().getHolder(getHeaderMap(), projectId, corpName, pageNo, pageSize), observer, context);
    }

    //微信登录
    public void appLoginWechat(Context context, String code, String state, DialogObserver<String> observer) {
        // code and state are passed as separate arguments, with the header map.
        toNewSubscribeStr(getApiService().appLoginWechat(getHeaderMap(), code, state), observer, context);
    }

    public void registerWechat(Context context, String openId, String unionId, String tel, String verificationCode, DialogObserver<String> observer) {
        // The four values are passed as separate service arguments, not in a JSON body.
        toNewSubscribeStr(getApiService().registerWechat(getHeaderMap(), openId, unionId, tel, verificationCode), observer, context);
    }

    public void updateTel(Context context, String tel, DialogObserver<String> observer) {
        // Only the new tel and the header map are sent.
        toNewSubscribeStr(getApiService().updateTel(getHeaderMap(), tel), observer, context);
    }

    public void saveDept(Context context, String deptCode, String deptName, String provinceCode, String province, String deptPosition, DialogObserver<String> observer) {
        // The five strings go as separate arguments, in the order of the parameters.
        toNewSubscribeStr(getApiService().saveDept(getHeaderMap(), deptCode, deptName, provinceCode, province, deptPosition), observer, context);
    }

    public void removeProject(Context context, String projectId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", projectId);
        toNewSubscribeStr(getApiService().removeProject(getHeaderMap(), jsonObject), observer, context);
    }

    public void quotation(Context context, JsonObject jsonObject, DialogObserver<String> observer) {
        // As with ADDinvoice, the caller supplies the whole body.
        toNewSubscribeStr(getApiService().quotation(getHeaderMap(), jsonObject), observer, context);
    }

    ////修改状态
    public void updateToAudit(Context context, String projectId, DialogObserver<String> observer) {
        // The body is {"projectId": projectId}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", projectId);
        toNewSubscribeStr(getApiService().updateToAudit(getHeaderMap(), jsonObject), observer, context);
    }

    public void alipay(Context context, String projectId, DialogObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", projectId);
        // The body is {"projectId": projectId}.
        toNewSubscribeStr(getApiService().alipay(getHeaderMap(), jsonObject), observer, context);
    }

    ////获取消息
    public void message(Context context, int current, int size, DialogObserver<String> observer) {
        // current and size are sent as ints.
        toNewSubscribeStr(getApiService().message(getHeaderMap(), current, size), observer, context);
    }

    ///// 删除消息

    public void DeleteMessage(Context context, DialogObserver<String> observer) {
        // There is no argument, so which messages are affected rests only on the sessionKey.
        toNewSubscribeStr(getApiService().DeleteMessage(getHeaderMap()), observer, context);
    }

    /**
     * 按文件类型上传校验文件，文件名经URLEncoder编码
     *
     * @param context  fileType filesList
     * @param observer
     */
    public void checkfile(Context context, List<File> filesList, String companyName, String fileType, DialogObserver<String> observer) throws Exception {
        // The map has one entry per accepted file, keyed the same way as in uploadMaterials.
        Map<String, RequestBody> map = new HashMap<>();

        // A null list throws at size(). An empty list still sends the request with only
        // companyName and an empty map.
        if (filesList.size() > 0) {

            for (int i = 0; i < filesList.size(); i++) {
                File file = filesList.get(i);
                if (file != null) {
                    // fileType is tested once per file against substrings, so all files get the
                    // same media type. "xlsx" matches the first branch and "docx" the second. A
                    // type such as "png" matches none of the branches, adds no entry, and the
                    // request still goes out.
                    if (fileType.contains("xls") || fileType.contains("xlsx")) {
                        // This uses the same key scheme as uploadMaterials: the name is
                        // URL-encoded first. For example, "a b.xls" is sent as "a+b.xls", and a
                        // quote inside a name becomes %22 instead of ending the header value.
                        map.put("file\"; filename=\"" + encode(file.getName()), RequestBody.create(MediaType.parse("application/vnd.ms-excel"), file));
                    } else if (fileType.contains("doc") || fileType.contains("docx")) {
                        // Word-type files are tagged application/msword.
                        map.put("file\"; filename=\"" + encode(file.getName()), RequestBody.create(MediaType.parse("application/msword"), file));
                    } else if (fileType.contains("pdf")) {
                        // PDF files are tagged application/pdf.
                        map.put("file\"; filename=\"" + encode(file.getName()), RequestBody.create(MediaType.parse("application/pdf"), file));

                    }
                }
            }
        }
        toNewSubscribeStr(getApiService().checkfile(getHeaderMap(), map, companyName), observer, context);
    }

    ///查看全部
    public void getAllEducation(Context context, String type, DialogObserver<String> observer) {
        toNewSubscribeStr(getApiService().getAllEducation(getHeaderMap(), type), observer, context);
    }

    /**
     * This is form encoding: spaces become '+' and non-ASCII characters become percent-escaped
     * UTF-8 bytes. The "utf-8" charset is always present, so the checked exception cannot occur.
     */
    private String encode(String str) {
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Wrapping the checked exception in an unchecked one keeps encode free of a throws
            // clause, so uploadMaterials needs none.
            throw new IllegalStateException(e);
        }
    }

    private RequestBody toRequestBody(String value) {
        // The value is wrapped as a plain-text part body.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    protected HashMap<String, Object> getHeaderMap() {
        // A new map is built on each call, so a token changed in UserConfig reaches the next
        // request without further steps.
        HashMap<String, Object> headerMap = new HashMap<String, Object>();
        // HashMap accepts null, so a missing token still leaves a sessionKey entry whose value is
        // null.
        headerMap.put("sessionKey", UserConfig.getInstance().getToken());
        headerMap.put("from", "tbet");
        return headerMap;
    }

    protected HashMap<String, Object> getHeaderTokenMap() {
        // This map differs from getHeaderMap in two ways: the token goes under "token" and "from"
        // is "bapp".
        HashMap<String, Object> headerMap = new HashMap<String, Object>();
        headerMap.put("token", UserConfig.getInstance().getToken());
        headerMap.put("from", "bapp");
        return headerMap;
    }
}
