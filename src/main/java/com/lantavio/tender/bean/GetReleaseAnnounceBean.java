/*
 * Holds one response envelope of an int code, message, reqUrl and a single nested DataBean record
 * rather than a list. Every accessor reads or writes its public field directly, with no checks and
 * no copies. Code that uses the fields and code that uses the getters and setters therefore see
 * the same state. DataBean mixes String fields, Object fields that can hold any value or null, and
 * four long fields kept alongside some string time fields.
 */
package com.lantavio.tender.bean;

public class GetReleaseAnnounceBean {

    public int code;
    public String message;
    public Object reqUrl;
    /**
     * Null until assigned, so callers chaining into getData() need a null check before reading any
     * DataBean field.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(Object reqUrl) {
        this.reqUrl = reqUrl;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Each field is public
     * and is also reachable through a getter and setter that add no logic.
     */
    public static class DataBean {
        public String gglxCode;
        public String gglxName;
        public String id;
        public String projectId;
        /**
         * Declared as Object rather than String, so it can hold a string, a number, a map or null.
         * Callers must check the runtime type before casting.
         */
        public Object ggxzCode;
        public Object ggxzName;
        public Object wjhqTime;
        public Object wjhqff;
        public String ggName;
        public String ggContent;
        /**
         * Kept as a String next to the long ggfbtimelong field. The two are set independently, and
         * nothing here keeps them consistent.
         */
        public String ggfbTime;
        public Object bdCodes;
        public Object wjdjjztime;
        public Object wjdjff;
        public Object zbfsCode;
        public String ggEndTime;
        public Object ggfbzrr;
        public String ggfbmt;
        public Object jyptyzzrr;
        public String shbj;
        public String cityCode;
        public String cityParentCode;
        public String cityName;
        public String dljgName;
        public String fileId;
        public String fileName;
        /**
         * Primitive long, so it reads as 0 rather than null when never assigned. A 0 here cannot
         * be told apart from an explicit zero value.
         */
        public long ggfbtimelong;
        public long ggjztimelong;
        /**
         * Also long, like the pair above: millisecond times exceed the int range.
         */
        public long wjhqtimelong;
        public long wjdjjztimelong;

        public String getGglxCode() {
            return gglxCode;
        }

        public void setGglxCode(String gglxCode) {
            this.gglxCode = gglxCode;
        }

        public String getGglxName() {
            return gglxName;
        }

        public void setGglxName(String gglxName) {
            this.gglxName = gglxName;
        }

        public String getId() {
            return id;
        }

        /**
         * Stores the reference as given; a null or empty id is accepted.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        /**
         * Returns the raw Object with no conversion, so a caller expecting text should test
         * instanceof String first.
         */
        public Object getGgxzCode() {
            return ggxzCode;
        }

        public void setGgxzCode(Object ggxzCode) {
            this.ggxzCode = ggxzCode;
        }

        public Object getGgxzName() {
            return ggxzName;
        }

        public void setGgxzName(Object ggxzName) {
            this.ggxzName = ggxzName;
        }

        public Object getWjhqTime() {
             return wjhqTime;
        }

        public void setWjhqTime(Object wjhqTime) {
            this.wjhqTime = wjhqTime;
        }

        public Object getWjhqff() {
            return wjhqff;
        }

        public void setWjhqff(Object wjhqff) {
            this.wjhqff = wjhqff;
        }

        public String getGgName() {
            return ggName;
        }

        public void setGgName(String ggName) {
            this.ggName = ggName;
        }

        public String getGgContent() {
            return ggContent;
        }

        public void setGgContent(String ggContent) {
            this.ggContent = ggContent;
        }

        public String getGgfbTime() {
            return ggfbTime;
        }

        public void setGgfbTime(String ggfbTime) {
            this.ggfbTime = ggfbTime;
        }

        /**
         * Like the other Object fields, this is handed back uncast, and the caller decides how to
         * interpret it.
         */
        public Object getBdCodes() {
            return bdCodes;
        }

        public void setBdCodes(Object bdCodes) {
            this.bdCodes = bdCodes;
        }

        public Object getWjdjjztime() {
            return wjdjjztime;
        }

        public void setWjdjjztime(Object wjdjjztime) {
            this.wjdjjztime = wjdjjztime;
        }

        public Object getWjdjff() {
            return wjdjff;
        }

        public void setWjdjff(Object wjdjff) {
            this.wjdjff = wjdjff;
        }

        public Object getZbfsCode() {
            return zbfsCode;
        }

        public void setZbfsCode(Object zbfsCode) {
            this.zbfsCode = zbfsCode;
        }

        public String getGgEndTime() {
            return ggEndTime;
        }

        public void setGgEndTime(String ggEndTime) {
            this.ggEndTime = ggEndTime;
        }

        public Object getGgfbzrr() {
            return ggfbzrr;
        }

        public void setGgfbzrr(Object ggfbzrr) {
            this.ggfbzrr = ggfbzrr;
        }

        public String getGgfbmt() {
            return ggfbmt;
        }

        public void setGgfbmt(String ggfbmt) {
            this.ggfbmt = ggfbmt;
        }

        public Object getJyptyzzrr() {
            return jyptyzzrr;
        }

        public void setJyptyzzrr(Object jyptyzzrr) {
            this.jyptyzzrr = jyptyzzrr;
        }

        public String getShbj() {
            return shbj;
        }

        public void setShbj(String shbj) {
            this.shbj = shbj;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityParentCode() {
            return cityParentCode;
        }

        public void setCityParentCode(String cityParentCode) {
            this.cityParentCode = cityParentCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDljgName() {
            return dljgName;
        }

        public void setDljgName(String dljgName) {
            this.dljgName = dljgName;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        /**
         * Returns the stored primitive, which is 0 when the field was never set.
         */
        public long getGgfbtimelong() {
            return ggfbtimelong;
        }

        public void setGgfbtimelong(long ggfbtimelong) {
            this.ggfbtimelong = ggfbtimelong;
        }

        public long getGgjztimelong() {
            return ggjztimelong;
        }

        public void setGgjztimelong(long ggjztimelong) {
            this.ggjztimelong = ggjztimelong;
        }

        /**
         * Returns 0 when the field was never set. A caller treating the value as milliseconds
         * would then get the epoch start rather than an error.
         */
        public long getWjhqtimelong() {
            return wjhqtimelong;
        }

        public void setWjhqtimelong(long wjhqtimelong) {
            this.wjhqtimelong = wjhqtimelong;
        }

        public long getWjdjjztimelong() {
            return wjdjjztimelong;
        }

        /**
         * Accepts any long, including negatives, and applies no range check.
         */
        public void setWjdjjztimelong(long wjdjjztimelong) {
            this.wjdjjztimelong = wjdjjztimelong;
        }
    }
}
