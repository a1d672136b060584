/*
 * Collects the server endpoint names and builds request addresses from them. getUrl picks one of
 * two host prefixes using the static useTestServer flag, then appends a path name chosen by an
 * integer request code. getBaseUrl returns only the host root, using the same flag. Every field is
 * public, static and not final, so any code that reassigns useTestServer or a path name changes
 * every address built after that. getCachePath returns a directory that is fixed once, when the
 * class loads.
 */
package unnamed;

import android.os.Environment;

/**
 * 应用程序网络接口配置
 */
public class ApiConfig {
    /**
     * 文件上传地址
     */
    public static String uploadUrl = "http://203.0.113.1:8090/pmcs/masterController/uploadFile.json";

    /**
     * 对应地址
     */
    public static boolean useTestServer = false;
    /**
     * Computed once during class initialization from the external storage root plus a trailing
     * /DCIM/ segment, so a caller can append a file name directly. A later change in storage state
     * does not update it.
     */
    private static String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" ;

    /*
     * 商务黄页路径起始
     */

    /**
     * 版式地址
     */
    public static String getTypesetPath = "getTypeset";

    /**
     * 收藏地址
     */
    public static String getCollectPath = "getCollect";

    /**
     * 建议地址
     */
    public static String getCommunityReviewPath = "getCommunityReview";

    /**
     * 点赞及评论
     */
    public static String reviewPath = "review";

    /**
     * Endpoint names for the directory module. getUrl appends one of these to the app prefix, so
     * changing a value here changes the request path without touching any case.
     */
    public static String addCollectPath = "addCollect";
    public static String callPhonePath = "callPhone";
    public static String addCompanyPicturePath = "addCompanyPicture";
    public static String addCircleInfoPath = "addCircleInfo";
    public static String getCompanyPicturePath = "getCompanyPicture";
    public static String getCircleFilterPath = "getCircleFilter";
    public static String addCorrectionInfoPath = "addCorrectionInfo";
    public static String modifyPhoneNumberPath = "modifyPhoneNumber";
    public static String getUserCommpanyInfoPath = "getUserCommpanyInfo";
    public static String deleteCompanyPath = "deleteCompany";
    public static String addPhoneNumberPath = "addPhoneNumber";
    public static String getCircleDetailPath = "getCircleDetail";
    public static String getPhoneNumberPath = "getPhoneNumber";
    public static String deleteCirclePath = "deleteCircle";
    /*
     * 商务黄页路径终止
     */
    public static String getNeighborsPath = "getNeighbors";
    public static String payPalFeePath = "payPalFee";
    public static String obtainInvItemPath = "obtainInvItem";
    public static String obtainConsultPath = "obtainConsult";
    public static String submitConsultPath = "submitConsult";
    public static String wyPayPalPath = "wyPayPal";
    public static String obtainComplainTypePath = "obtainComplainType";
    public static String queryPartnerListPath = "queryPartnerList";
    public static String obtainPartnersPath = "obtainPartners";
    public static String goodsSubDataPath = "goodssubData";
    public static String obtainPartnerClassifyPath = "obtainParnertClassify";
    public static String tuangouListPath = "tuangoulist";
    public static String obtainTuangouClassifyPath = "obtainTuangouClassify";
    public static String obtainPartnerClassPath = "obtainPartnerClass";
    public static String collectGoodsPath = "collectgoods";
    public static String obtainCollectGoodsListPath = "obtainCollectGoodsList";

    // 邻里
    /**
     * 获取服务信息及价格
     */
    public static String obtainRepairClassInfPath = "obtainRepairClassInf";

    /*
     * 生活抄表路径开始
     */
    /**
     * 获取已申请的抄表任务
     */
    public static String queryMeterTaskPath = "queryMeterTask";

    /**
     * 获取抄表项目
     */
    public static String obtainMeterItemPath = "obtainMeterItem";

    /**
     * 获取表计单位价格
     */
    public static String obtainMeterUnitPath = "obtainMeterUnit";

    /**
     * 获取抄表详情
     */
    public static String obtainMeterDetailPath = "obtainMeterdetail";

    /**
     * 提交抄表记录
     */
    public static String commitMeterRecordPath = "commitMeterRecord";

    /**
     * 获取物业费配置
     */
    public static String getPaymentConfigPath = "getPaymentConfig";
    /*
     * 生活抄表路径结束
     */


    /**
     * 获取网路请求路径
     * @param type      地址类型
     */
    public static String getUrl(int type) {
        // Both prefixes end with a slash, so a path name can be joined with no separator.
        String path = "";
        if (useTestServer) {
            path = "http://203.0.113.2:8989/tata/app/";
        } else {
            path = "http://203.0.113.1:8090/tata/app/";
        }

        // A code with no matching case leaves path as the bare prefix, so an unknown type yields
        // the app root rather than an error. For example, with useTestServer false, type 1041
        // yields the non-test prefix followed by getCollect.
        switch (type) {
            /*
             * 商务黄页模块start
             */
            case 1001: {
                path += getTypesetPath;
                break;
            }
            case 1007: {
                path += addCollectPath;
                break;
            }
            case 1008: {
                path += callPhonePath;
                break;
            }
            case 1009: {
                path += addCompanyPicturePath;
                break;
            }
            case 1022: {
                path += addCircleInfoPath;
                break;
            }
            // Two codes fall through to the same endpoint, so the built address alone cannot tell
            // them apart. The pairs 1021/1023 and 1005/1006 below work the same way.
            case 1041:
            case 1042: {
                path += getCollectPath;
                break;
            }
            case 1004: {
                path += getCommunityReviewPath;
                break;
            }
            case 1010: {
                path += getCompanyPicturePath;
                break;
            }
            case 1024: {
                path += getCircleFilterPath;
                break;
            }
            case 1021:
            case 1023: {
                path += getCircleDetailPath;
                break;
            }
            case 1011: {
                path += addCorrectionInfoPath;
                break;
            }
            case 1012: {
                path += modifyPhoneNumberPath;
                break;
            }
            case 1013: {
                path += getUserCommpanyInfoPath;
                break;
            }
            case 1014: {
                path += deleteCompanyPath;
                break;
            }
            case 1002: {
                path += addPhoneNumberPath;
                break;
            }
            case 1003: {
                path += getPhoneNumberPath;
                break;
            }
            case 1025: {
                path += deleteCirclePath;
                break;
            }
            case 1005:
            case 1006: {
                path += reviewPath;
                break;
            }
            /*
             * 商务黄页模块end
             */
            case 1061 :{
                // Code 1061 sits outside the directory block but follows the same append-and-break
                // pattern.
                path += getNeighborsPath;
                break;
            }
        }
        // The result is never null; at the least it is the prefix alone.
        return path;
    }

    /**
     * 获取网络请求基本路径
     */
    public static String getBaseUrl() {
        // Returns the host root without the tata/app segment that getUrl adds, for callers that
        // append their own path.
        String path = "";
        if (useTestServer) {
            path = "http://203.0.113.2:8989/";
        } else {
            path = "http://203.0.113.1:8090/";
        }
        return path;
    }

    /**
     * 获取应用程序图片缓存目录
     */
    public static String getCachePath() {
        // Returns the value fixed at class load; the directory is neither created nor checked
        // here.
        return cachePath;
    }
}
