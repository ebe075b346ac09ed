/*
 * Declares the backend endpoints as Retrofit methods, so a Retrofit instance built from this
 * interface turns each call into an HTTP request against its base URL. Most methods return
 * Observable<String>, which needs an RxJava2 call adapter plus a converter that can yield String
 * and serialize Gson JsonObject bodies; the three raw-URL methods return ResponseBody instead.
 * Callers pass request headers on each call through a HeaderMap, so the interface keeps no shared
 * state, and an Observable request is only sent once it is subscribed.
 */
package com.lantavio.tender.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Header map values are Objects turned into header strings with toString; Retrofit rejects a
     * map holding a null key or value with IllegalArgumentException, so callers must build
     * complete maps.
     */
    @GET("wx/bidderUser/getBidderUser")
    Observable<String> agencyUser(@HeaderMap HashMap<String, Object> header);

    /**
     * The JsonObject body is serialized by the configured converter; nothing here constrains its
     * fields, so paging and filter keys are entirely up to the caller.
     */
    @POST("wx/project/getPageProject")
    Observable<String> getAllProjectTemplate(@HeaderMap HashMap<String, Object> header,@Body JsonObject jsonObject);

    /**
     * Each PartMap entry becomes one multipart part named by its key, with the content type
     * carried by its RequestBody.
     */
    @Multipart
    @POST("file/upload")
    Observable<String> upload(@HeaderMap HashMap<String, Object> header,@PartMap Map<String, RequestBody> maps);

    /**
     * Like getCaptcha, appLogin, appSignup and editPassword, it takes no header map, so no
     * per-call headers are attached to this request.
     */
    @POST("wx/bidderUser/signupOrLogin")
    Observable<String> signupOrLogin(@Body JsonObject para);

    /**
     * The phone number is URL-encoded into the path segment; a null value makes Retrofit throw
     * IllegalArgumentException instead of sending.
     */
    @GET("app/agencyUser/getCaptcha/{tel}")
    Observable<String> getCaptcha(@Path("tel") String tel);

    /**
     * FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body; a null field
     * value is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("wx/bidderUser/appLogin")
    Observable<String> appLogin(@Field("tel") String tel, @Field("passWord") String passWord);

    @FormUrlEncoded
    @POST("wx/bidderUser/appSignup")
    Observable<String> appSignup(@Field("tel") String tel, @Field("passWord") String passWord, @Field("verificationCode") String verificationCode);

    /**
     * A POST with only Query parameters: openId and unionId travel in the URL and the request body
     * is empty; null values are dropped from the query string.
     */
    @POST("wx/bidderUser/appLoginWechat")
    Observable<String> appLoginWechat(@HeaderMap HashMap<String, Object> header,@Query("openId") String openId,@Query("unionId") String unionId);

    @POST("wx/bidderUser/registerWechat")
    Observable<String> registerWechat(@HeaderMap HashMap<String, Object> header,@Query("openId") String openId,@Query("unionId") String unionId,@Query("tel") String tel,@Query("verificationCode") String verificationCode);

    @GET("wx/bidderUser/isVip")
    Observable<String> bidderUserisVip(@HeaderMap HashMap<String, Object> header);

    @GET("wx/project/getProjectAttachement")
    Observable<String> getProjectAttachement(@HeaderMap HashMap<String, Object> header,@Query("projectId") String projectId);

    @GET("wx/project/getPayee")
    Observable<String> getPayee(@HeaderMap HashMap<String, Object> header,@Query("projectId") String projectId);

    /**
     * The id fills the path segment, e.g. "42" yields wx/invoice/42; a null id throws instead of
     * producing a request.
     */
    @GET("wx/invoice/{id}")
    Observable<String> invoiceDetails(@HeaderMap HashMap<String, Object> header, @Path("id") String id);

    /**
     * pageNum and pageSize are primitive ints, so both are always sent, unlike the String paging
     * parameters further down, which vanish when null.
     */
    @GET("wx/invoice")
    Observable<String> invoiceList(@HeaderMap HashMap<String, Object> header, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("wx/my_order/list")
    Observable<String> orderList(@HeaderMap HashMap<String, Object> header, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("wx/my_order/refund")
    Observable<String> refund(@HeaderMap HashMap<String, Object> header, @Body JsonObject para);

    /**
     * Carries no body, path variable or query, so the request names no particular message beyond
     * what its headers carry.
     */
    @DELETE("wx/message")
    Observable<String> DeleteMessage(@HeaderMap HashMap<String, Object> header);

    @POST("wx/project/bindProject")
    Observable<String> bindProject(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @GET("wx/message")
    Observable<String> message(@HeaderMap HashMap<String, Object> header, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("wx/industryInfomation/getById")
    Observable<String> industryInfomation(@HeaderMap HashMap<String, Object> header, @Query("id") String id);

    @POST("wx/project/unbindProject")
    Observable<String> removeProject(@HeaderMap HashMap<String, Object> header,@Body JsonObject  para);

    @POST("wx/av/checkBidderAppVersion")
    Observable<String> checkAndGetVersion(@HeaderMap HashMap<String, Object> header,@Body JsonObject para);

    @POST("wx/invoice")
    Observable<String> ADDinvoice(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @GET("wx/project/getProjectLog")
    Observable<String> getProjectLog(@HeaderMap HashMap<String, Object> header,@Query("projectId") String projectId);

    @GET("wx/project/getById/{id}")
    Observable<String> getByProjectId(@HeaderMap HashMap<String, Object> header, @Path("id") String id);

    @POST("wx/psmf/mergeImg")
    Observable<String> mergeImg(@HeaderMap HashMap<String, Object> header,@Body JsonObject para);

    @POST("wx/pay")
    Observable<String> alipay(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @POST("wx/psmf/setImg")
    Observable<String> setImg(@HeaderMap HashMap<String, Object> header,@Body JsonObject para);

    /**
     * A null gglxCode is omitted from the URL rather than sent as an empty parameter, so callers
     * can ask without a type filter.
     */
    @GET("wx/zbgg/getggbyprojectid")
    Observable<String> getggbyprojectid(@HeaderMap HashMap<String, Object> header,@Query("projectId") String projectId,@Query("gglxCode") String gglxCode);

    @GET("wx/psf/getByProjectId/{projectId}")
    Observable<String> getByMaterialList(@HeaderMap HashMap<String, Object> header, @Path("projectId")String projectId);

    @GET("wx/bpr/getAuditState/{projectId}")
    Observable<String> getAuditState(@HeaderMap HashMap<String, Object> header, @Path("projectId")String projectId);

    @GET("wx/bpr/getLinkman/{projectId}")
    Observable<String> getLinkman(@HeaderMap HashMap<String, Object> header, @Path("projectId")String projectId);

    @POST("wx/bpr/updateLinkman")
    Observable<String> updateLinkman(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @POST("wx/bpr/updateToAudit")
    Observable<String> updateToAudit(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @POST("wx/psmf/updateReadStatus")
    Observable<String> updateReadStatus(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @GET("app/indeximg/list")
    Observable<String> BannerList(@HeaderMap HashMap<String, Object> header);

    @GET("app/indeximg/get")
    Observable<String> getBannerImgDetails(@HeaderMap HashMap<String, Object> header, @Query("id") String id);

    @GET("app/notice/getnotices")
    Observable<String> getnoticesList(@HeaderMap HashMap<String, Object> header);

    @GET("app/notice/getbyid")
    Observable<String> getMarqueeDetails(@HeaderMap HashMap<String, Object> header, @Query("id") String id);

    /**
     * The type is a path segment, so null throws; getAllEducation uses the flat getByType variant
     * of the same dictionary path.
     */
    @GET("dic/getTreeByType/{type}")
    Observable<String> getFlType(@HeaderMap HashMap<String, Object> header, @Path("type") String type);

    @GET("dic/getByType/{type}")
    Observable<String> getAllEducation(@HeaderMap HashMap<String, Object> header, @Path("type") String type);

    /**
     * Unlike getFlType, the type here is a query parameter under app/project, so a null type omits
     * it instead of throwing.
     */
    @GET("app/project/getTreeByType")
    Observable<String> getTreeByType(@HeaderMap HashMap<String, Object> header,@Query("type") String type);

    @GET("app/extractdetp/get")
    Observable<String> EnterpriseList(@HeaderMap HashMap<String, Object> header,@Query("str") String str);

    @POST("app/agencyUser/update")
    Observable<String> updateUser(@HeaderMap HashMap<String, Object> header,@Body JsonObject para);

    /**
     * All five department values go into the query string of a GET, each URL-encoded; any null one
     * is dropped from the request.
     */
    @GET("app/agencyUser/saveDept")
    Observable<String> saveDept(@HeaderMap HashMap<String, Object> header,@Query("deptCode") String deptCode,@Query("deptName") String deptName,@Query("provinceCode") String provinceCode,@Query("province") String province,@Query("deptPosition") String deptPosition);

    @POST("app/agencyUser/checkCaptcha")
    Observable<String> checkCaptcha(@HeaderMap HashMap<String, Object> header,@Body JsonObject para);

    @GET("app/agencyUser/askCaptchaForUpdate")
    Observable<String> askCaptchaForUpdate(@HeaderMap HashMap<String, Object> header);

    /**
     * PUT with the new number in the path and no body, so a null tel throws before sending.
     */
    @PUT("wx/bidderUser/updateTel/{tel}")
    Observable<String> updateTel(@HeaderMap HashMap<String, Object> header, @Path("tel") String tel);

    @GET("app/userdoc/getByUser")
    Observable<String> getByUserList(@HeaderMap HashMap<String, Object> header);

    /**
     * Though a POST, the file id is sent in the query string and the body is empty; questionGet
     * follows the same shape.
     */
    @POST("app/userdoc/deleteFile")
    Observable<String> deleteFile(@HeaderMap HashMap<String, Object> header, @Query("id") String id);

    @POST("app/userdoc/addFile")
    Observable<String> addFile(@HeaderMap HashMap<String, Object> header,@Body JsonObject  para);

    @POST("app/userdoc/editType")
    Observable<String> editType(@HeaderMap HashMap<String, Object> header,@Body JsonObject  para);

    @POST("searchproject/getPageProject")
    Observable<String> searchPageProject(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @FormUrlEncoded
    @POST("wx/bidderUser/editPassword")
    Observable<String> editPassword(@Field("tel") String tel, @Field("passWord") String passWord, @Field("verificationCode") String verificationCode);

    @GET("app/project/getAllArea")
    Observable<String> getAllprojectArea(@HeaderMap HashMap<String, Object> header);

    @GET("app/expert/getAllArea")
    Observable<String> getAllArea(@HeaderMap HashMap<String, Object> header);

    @POST("wx/psf/insertProjectSignupFile")
    Observable<String> insertProjectSignupFile(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @GET("wx/psmf/getByProjectId/{projectId}")
    Observable<String> getByAddendumList(@HeaderMap HashMap<String, Object> header, @Path("projectId")String projectId);

    @POST("wx/psf/deleteProjectSignupFile")
    Observable<String> deleteProjectSignupFile(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    /**
     * Unlike upload, this multipart request also carries companyName as a URL query parameter,
     * outside the multipart parts.
     */
    @Multipart
    @POST("wx/hidden_bid/check_file")
    Observable<String> checkfile(@HeaderMap HashMap<String, Object> header,@PartMap Map<String, RequestBody> maps,@Query("companyName") String companyName);

    @GET("wx/bpr/getPaidStateOfBiddingFileAmount/{projectId}")
    Observable<String> getPaidStateOfBiddingFileAmount(@HeaderMap HashMap<String, Object> header, @Path("projectId")String projectId);

    @GET("wx/bpr/getAgencyUserQrCodeDownLoadUrl/{biddingFileId}")
    Observable<String> getAgencyUserQrCodeDownLoadUrl(@HeaderMap HashMap<String, Object> header, @Path("biddingFileId")String biddingFileId);

    /**
     * months is passed as a String, so the caller formats it; a null omits the parameter.
     */
    @GET("wx/bso/getVipAmount")
    Observable<String> getVipAmount(@HeaderMap HashMap<String, Object> header,@Query("months") String months);

    @POST("wx/bso/prePayVip")
    Observable<String> prePayVipOfZFB(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @GET("wx/bso/getPayState")
    Observable<String> getPayState(@HeaderMap HashMap<String, Object> header,@Query("orderId") String orderId);

    @GET("searchcompany/companyrecord")
    Observable<String> companyrecord(@HeaderMap HashMap<String, Object> header);

    @GET("wx/bpr/getPaidStateOfSignupAmount/{projectId}")
    Observable<String> getPaidStateOfSignupAmount(@HeaderMap HashMap<String, Object> header, @Path("projectId")String projectId);

    @POST("wx/bpr/confirmPaydBiddingFileAmount")
    Observable<String> confirmPaydBiddingFileAmount(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @GET("wx/psmf/getBySupplementFileId")
    Observable<String> getBySupplementFileId(@HeaderMap HashMap<String, Object> header, @Query("supplementFileId")String supplementFileId);

    /**
     * Two path segments are filled in order, e.g. projectId "p1" and signupAmount "10.00" give
     * wx/bpr/getJsonObjectForPaySignupZfb/p1/10.00; the amount text is used exactly as the caller
     * formats it.
     */
    @GET("wx/bpr/getJsonObjectForPaySignupZfb/{projectId}/{signupAmount}")
    Observable<String> getJsonObjectForPaySignupZfb(@HeaderMap HashMap<String, Object> header, @Path("projectId")String projectId, @Path("signupAmount")String signupAmount);

    @GET("file/netUrl")
    Observable<String> netUrl(@HeaderMap HashMap<String, Object> header,@Query("fileId") String fileId);

    @POST("app/export/getRecordList")
    Observable<String> getRecordList(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @GET("app/export/deleteRecord")
    Observable<String> deleteRecord(@HeaderMap HashMap<String, Object> header,@Query("id") String id);

    @GET("app/fileshare/getsubcategories")
    Observable<String> getsubcategories(@HeaderMap HashMap<String, Object> header, @Query("category") String category);

    /**
     * Paging here uses current and size as Strings, unlike the int pageNum/pageSize methods, so
     * callers convert numbers themselves.
     */
    @GET("app/fileshare/getfiles")
    Observable<String> getsubcategoriesfiles(@HeaderMap HashMap<String, Object> header, @Query("category") String category, @Query("current")String current, @Query("size") String size,@Query("subcategory") String subcategory);

    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * Overload taking only a URL that returns a Call instead of an Observable, so the caller runs
     * it with execute or enqueue; the same body-closing rule applies.
     */
    @GET
    Call<ResponseBody> get(@Url String url);

    /**
     * The leading slash makes the path absolute, so it resolves from the host root and drops the
     * base URL's own path segment. Fixed JSON headers stand in for a header map, and the
     * RequestBody is sent as given, bypassing the converter.
     */
    @POST("/api/order/getOrderQueryStatistical")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<String> getOrderQueryStatistical(@Body RequestBody body);

    /**
     * The map entries go into the query string, not a form body, so this POST sends an empty body.
     */
    @POST
    Observable<ResponseBody> post(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * The five calculation endpoints share one shape: headers plus a JsonObject of inputs, with a
     * String result the caller parses.
     */
    @POST("app/calculation/sheji")
    Observable<String> shejiFee(@HeaderMap HashMap<String, Object> header,  @Body JsonObject jsonObject);

    @POST("app/calculation/jianli")
    Observable<String> jianli(@HeaderMap HashMap<String, Object> header,  @Body JsonObject jsonObject);

    @POST("app/calculation/zixun")
    Observable<String> zixunFee(@HeaderMap HashMap<String, Object> header,  @Body JsonObject jsonObject);

    @POST("app/calculation/guanli")
    Observable<String> guanli(@HeaderMap HashMap<String, Object> header,  @Body JsonObject jsonObject);

    @POST("app/calculation/zhaobiao")
    Observable<String> zhaobiao(@HeaderMap HashMap<String, Object> header,  @Body JsonObject jsonObject);


    @GET("wx/question/list")
    Observable<String> getquestionList(@HeaderMap HashMap<String, Object> header, @Query("projectId") String projectId);

    @POST("wx/question/add")
    Observable<String> questionAdd(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @POST("wx/question/edit")
    Observable<String> questionedit(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @POST("wx/question/get")
    Observable<String> questionGet(@HeaderMap HashMap<String, Object> header, @Query("id") String id);

    @POST("wx/feedback/add")
    Observable<String> addOpinionBack(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    @POST("wx/industryInfomation/getPage")
    Observable<String> getIndustryNews(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    /**
     * This search sends its page number under the pageNo key, while getHolder sends the same kind
     * of argument under pageNum.
     */
    @GET("searchcreditchina/creditchina/search")
    Observable<String> creditchinaSearch(@HeaderMap HashMap<String, Object> header, @Query("projectId") String projectId, @Query("corpName") String corpName, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("searchcompany/saveCompanyRecord")
    Observable<String> saveCompanyRecord(@HeaderMap HashMap<String, Object> header, @Query("code") String code, @Query("corpName") String corpName);

    @GET("searchcompany/deleteById")
    Observable<String> deleteByIdName(@HeaderMap HashMap<String, Object> header, @Query("id") String id);

    @POST("wx/quotation")
    Observable<String> quotation(@HeaderMap HashMap<String, Object> header, @Body JsonObject  para);

    /**
     * The Java parameter pageNo is sent under the query name pageNum.
     */
    @GET("searchtianyan/getHolder")
    Observable<String> getHolder(@HeaderMap HashMap<String, Object> header, @Query("projectId") String projectId, @Query("corpName") String corpName, @Query("pageNum") String pageNo, @Query("pageSize") String pageSize);

    /**
     * corpNames is a single String, so any joining of several company names must be done by the
     * caller before the call.
     */
    @GET("searchtianyan/relation")
    Observable<String> relation(@HeaderMap HashMap<String, Object> header, @Query("projectId") String projectId, @Query("corpNames") String corpNames);

    /**
     * Posts only the caller's headers, with an empty body.
     */
    @POST("wx/bidderUser/logout")
    Observable<String> logout(@HeaderMap HashMap<String, Object> header);

}
