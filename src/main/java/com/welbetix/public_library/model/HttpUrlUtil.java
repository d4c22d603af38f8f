/*
 * Chooses the API base address from a mutable static environment code. getBaseUrl switches
 * ENV_VALUE over the four ENV_ constants, and setEnvValue overwrites that code.
 */
package com.welbetix.public_library.model;

public class HttpUrlUtil {
    /**
     * 修改环境变量即可切换不同的接口环境
     * 0:206预发布环境，1:测试(集成)环境,2:AB环境(灰度发布)，3:生产环境
     */
    public static int ENV_VALUE = 1;
    public static final int ENV_206 = 0;//206
    public static final int ENV_TEST = 1;//测试 服务器
    public static final int ENV_ABTEST = 2;//生产 灰度发布服务器
    public static final int ENV_RELEASE = 3;//正式 服务器

    //发布
    private static final String URL_EVI_CAR_API_RELEASE = "https://api.mall.example/api/";
    //测试
    private static final String URL_EVI_CAR_API_TEST = "https://api.mall.example/api/";
    //AB灰度发布 测试
    private static final String URL_EVI_CAR_API_ABTEST = "https://api.mall.example/api/";

    private static final String URL_EVI_CAR_API_206 = "https://api.mall.example/api/";

    public static String getBaseUrl() {
        switch (ENV_VALUE) {
            case ENV_206:
                return URL_EVI_CAR_API_206;
            case ENV_TEST:
                return URL_EVI_CAR_API_TEST;
            case ENV_ABTEST:
                return URL_EVI_CAR_API_ABTEST;
            case ENV_RELEASE:
                return URL_EVI_CAR_API_RELEASE;
            default:
                // Any code outside 0 to 3 returns this message text instead of a URL, with no
                // exception.
                return "ENV_VALUE设置有误，请检查";
        }
    }

    public static int getEnvValue() {
        return ENV_VALUE;
    }

    public static void setEnvValue(int envValue) {
        // No range check is made here. HttpUrl.BASE_URL keeps what it read at class
        // initialization, so call this before HttpUrl is first used.
        ENV_VALUE = envValue;
    }

}
