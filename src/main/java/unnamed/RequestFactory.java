/*
 * Every public method only builds and returns a Request; nothing is sent here. All of them end in
 * a few private builders: request for flat String extras, tata and envelope for a single "json"
 * extra holding hand-built JSON text, upload for numbered file slots, and multipart for a
 * BusinessMapParams map. Many public methods are aliases that forward unchanged to another, and
 * several overloads share a name but build different request types, chosen by their parameter
 * lists. Int and double extras are put after the String pairs, because the varargs helpers accept
 * Strings only.
 */
package unnamed;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the DataDroid Request of each server call: a request type, which MyRequestService maps to
 * its Operation, plus the extras that Operation reads. Screens test the request type in
 * onRequestSucess, so the numbers below are the ones they check; the 40xx types are tested by no
 * screen (they match on result keys).
 */
public final class RequestFactory {

    /**
     * Private and never called, so the class is used only through its static methods.
     */
    private RequestFactory() {
    }

    // ---- helpers -------------------------------------------------------------------------

    /** A Request of the given type with String extras given as key, value, key, value, ... */
    private static Request request(int type, String... keysAndValues) {
        Request request = new Request(type);
        // Arguments are read two at a time. An odd count makes index i + 1 fall past the array and
        // throws ArrayIndexOutOfBoundsException. A null value is stored as a null String extra,
        // not skipped. For example, request(7, "a", "1", "b", "2") gives type 7 with a=1 and b=2.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return request;
    }

    /** A flat JSON object of string members given as key, value, key, value, ... */
    private static String json(String... keysAndValues) {
        // Members keep argument order. JSONObject.quote escapes each key and value and turns a
        // null into an empty string literal, so json("a", "1", "b", null) gives {"a":"1","b":""}.
        // Every value becomes a JSON string, numbers included.
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // The comma is written before every member except the first, so an empty argument list
            // yields {}.
            sb.append(i == 0 ? "" : ",").append(JSONObject.quote(keysAndValues[i])).append(':')
                    .append(JSONObject.quote(keysAndValues[i + 1]));
        }
        return sb.append('}').toString();
    }

    /** A yellow-pages / neighbour-circle request: JsonDataOperation posts "json" to tata/app. */
    private static Request tata(int type, String... keysAndValues) {
        // The whole JSON text goes under the single extra "json". For example, tata(1013,
        // "userId", "u1", "page", "2") puts json = {"userId":"u1","page":"2"}.
        return request(type, "json", json(keysAndValues));
    }

    /**
     * A request whose Operation posts "json" unchanged, so it holds the whole envelope:
     * {"head":{"action":…},"body":{"data":{…},<request header members>}}.
     */
    private static Request envelope(int type, String action, Context context, String data) {
        // data is inserted unquoted, and header(context) is appended straight after it inside
        // body. data must therefore be a complete JSON value, such as an object from json(), or
        // the envelope no longer parses. The action alone is quoted.
        return request(type, "json", "{\"head\":{\"action\":" + JSONObject.quote(action)
                + "},\"body\":{\"data\":" + data + header(context) + "}}");
    }

    /** The request header members that AppUtils.buildRequestHeader(context) gives, with a leading comma. */
    private static String header(Context context) {
        // The leading comma is added here because envelope places this text directly after data
        // inside body. The result parses only if the header text consists of bare members without
        // braces.
        return "," + AppUtils.buildRequestHeader(context);
    }

    /** The items' texts joined by commas, the form the Operations split again. */
    private static String join(List<?> items) {
        // A null or empty list gives "". Elements are appended through their string form, so a
        // null element becomes "null". ["a", "b"] gives "a,b".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; items != null && i < items.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(items.get(i));
        }
        return sb.toString();
    }

    /** FileUploadOperation: up to four paths (String or File values), in slot order. */
    private static Request upload(int type, Map<Integer, ?> paths) {
        Request request = new Request(type);
        int n = 1;
        // Copying into a TreeMap orders the entries by their Integer slot, whatever order the
        // caller's map has. {3:"c", 1:"a"} becomes file1 = a and file2 = c, with gaps closed. A
        // null map or a null key throws NullPointerException from the TreeMap constructor.
        for (Object path : new TreeMap<Integer, Object>(paths).values()) {
            // Entries after the fourth are still iterated but never put, so they are dropped
            // silently. String.valueOf turns a File into its path and a null value into "null".
            if (n <= 4) {
                request.put("file_upload_operation_file" + n++, String.valueOf(path));
            }
        }
        return request;
    }

    private static Request multipart(int type, Map<String, String> map) {
        Request request = new Request(type);
        // All fields travel together in the one "map" extra; nothing is set as a separate extra.
        request.put("map", new BusinessMapParams(map));
        return request;
    }

    private static Map<String, String> map(String... keysAndValues) {
        // A TreeMap keeps the fields sorted by key and accepts null values. A key given twice
        // keeps its last value.
        Map<String, String> map = new TreeMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static int toInt(String s) {
        try {
            // Any text that is not a base-10 int gives 0. That covers null, "", "12.5" and numbers
            // beyond int range. "42" gives 42.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- account ------------------------------------------------------------------------

    public static Request getLoginRequest(String username, String password, String imei, String type) {
        // Four String extras are put under login_operation_* keys, in argument order.
        return request(4041, "login_operation_username", username, "login_operation_password", password,
                "login_operation_imei", imei, "login_operation_type", type);
    }

    public static Request getRolesRequest(String userId, String cellId) {
        return request(4050, "roles_operation_userid", userId, "roles_operation_cellid", cellId);
    }

    /**
     * Same argument order as getRolesRequest and the same result. A three-argument overload of
     * this name builds an unrelated request of another type.
     */
    public static Request userCommunityRequest(String userId, String cellId) {
        return getRolesRequest(userId, cellId);
    }

    public static Request smsCodeRequest(String phone, String type) {
        // The phone goes under identify_operation_telno, and type is passed through as given.
        return request(4062, "identify_operation_telno", phone, "identify_operation_type", type);
    }

    public static Request registerRequest(String phone, String password, String code, String relTel) {
        return request(4059, "regist_operation_phone_num", phone, "regist_operation_password", password,
                "regist_operation_identify", code, "regist_operation_reltel", relTel);
    }

    /**
     * Shares the regist_operation_* keys with registerRequest but leaves out reltel. Only the
     * request type separates the two, not the keys.
     */
    public static Request resetPasswordRequest(String phone, String password, String code) {
        return request(4060, "regist_operation_phone_num", phone, "regist_operation_password", password,
                "regist_operation_identify", code);
    }

    public static Request getUserInfo(String userId) {
        return request(22, "operation_showpersoninfo_userid", userId);
    }

    public static Request updateUserInfo(String userId, String name, String sex, String job, String interest,
            String headImg, String community, String floor, String house, String cellId) {
        // Ten String extras in argument order. community goes under the defaultcode key, and floor
        // and house go under floorcode and housecode.
        return request(21, "userdata_operation_userid", userId, "userdata_operation_username", name,
                "userdata_operation_sex", sex, "userdata_operation_job", job,
                "userdata_operation_interest", interest, "userdata_operation_headimg", headImg,
                "userdata_operation_defaultcode", community, "userdata_operation_floorcode", floor,
                "userdata_operation_housecode", house, "userdata_operation_cellid", cellId);
    }

    public static Request uploadSinglePic(String path) {
        // The path is one String extra here, unlike upload, which spreads paths across numbered
        // slots.
        return request(61, "fileuploadsinglepicoperation_filepath", path);
    }

    public static Request getFeedbackRequest(String userId, String contact, String content) {
        return request(25, "feedbackoperation_userid", userId, "feedbackoperation_contact", contact,
                "feedbackoperation_content", content);
    }

    public static Request createUserScoreRequest(String userId) {
        return request(4032, "user_score_operation_userid", userId);
    }

    public static Request accountRequest(String userId, Context context) {
        // The action "getAccount" travels inside the JSON head, while the request type is carried
        // separately on the Request. With userId "u" the data member is {"userId":"u"}.
        return envelope(4001, "getAccount", context, json("userId", userId));
    }

    // ---- community choice and home ----------------------------------------------------------

    public static Request getQueryCommunitiesByCoordinateRequest(String cityId, double x, double y) {
        Request request = request(4047, "querycommunitiesbycoordinateoperation_city", cityId);
        // The coordinates are put as double extras after the city string, because the varargs
        // helper accepts Strings only.
        request.put("querycommunitiesbycoordinateoperation_x", x);
        request.put("querycommunitiesbycoordinateoperation_y", y);
        return request;
    }

    public static Request getQueryCommunitiesByNameRequest(String cityId, String name, String page) {
        return request(4048, "chosecommunityoperation_city_id", cityId, "chosecommunityoperation_city_name",
                name, "chosecommunityoperation_page", page);
    }

    public static Request bindUserRequest(String userId) {
        return request(27, "query_communities_push_tag_userId", userId);
    }

    public static Request getSavePushTagsRequest(String userId, String cityId, String tag) {
        // tag is the comma-separated cell list, stored under the isOwnerCell key that matches
        // PushTag's field.
        return request(4051, "update_owner_push_tag_userId", userId, "update_owner_push_tag_cityId", cityId,
                "update_owner_push_tag_isOwnerCell", tag);
    }

    public static Request cityCommunityRequest(String cityId, String cellId) {
        return request(4003, "shouyeimageoperation_city", cityId, "shouyeimageoperation_cellid", cellId);
    }

    public static Request strategyRequest(String cityId, String cellId) {
        return request(4063, "obtainStrategyOperation_city", cityId, "obtainStrategyOperation_cellId", cellId);
    }

    public static Request advertisementRequest(String cellId, String cityId, String adTime) {
        // These keys are bare (cellId, cityId, adTime) instead of carrying an operation prefix.
        return request(4064, "cellId", cellId, "cityId", cityId, "adTime", adTime);
    }

    public static Request userCommunityRequest(String cellId, String cityId, String userId) {
        // Shares its name with the two-argument userCommunityRequest but has a different type and
        // bare keys. Java picks the overload by argument count, so a call with two Strings never
        // reaches this one.
        return request(65394, "cellId", cellId, "cityId", cityId, "userId", userId);
    }

    public static Request cellDynamicRequest(Context context, String cellId) {
        // The context comes first in this signature, unlike accountRequest, where it comes last.
        return envelope(65329, "obtainCellDynamic", context, json("cellId", cellId));
    }

    public static Request openDoorSupportRequest(String cellId) {
        return request(65378, "miaodou_key_operation_cellid", cellId);
    }

    public static Request createMiaodouKeySupportRequest(String cellId) {
        return openDoorSupportRequest(cellId);
    }

    public static Request createBannerRequest(Context context, String cellId, String prevCellId) {
        // Both ids go into data. A null prevCellId becomes "" through JSONObject.quote.
        return envelope(4009, "obtainBanner", context, json("cellId", cellId, "prevCellId", prevCellId));
    }

    public static Request createLifeInfoRequest() {
        // A request type with no extras at all.
        return new Request(4019);
    }

    public static Request createBoutiqueRequest(String type) {
        return request(4010, "boutique_operation_type", type);
    }

    // ---- property services ------------------------------------------------------------------

    public static Request getNoticeListRequest(String cellId, String minId, String page, String versionFlag) {
        // minId, page and versionFlag all travel as text under message_operation_* keys.
        return request(4046, "message_operation_cellid", cellId, "message_operation_minid", minId,
                "message_operation_pagenum", page, "message_operation_versionflag", versionFlag);
    }

    public static Request queryNotices(String userId, String cellId, String createTime) {
        return request(65335, "userId", userId, "cellId", cellId, "createTime", createTime);
    }

    public static Request queryRoomList(String userId, String cellId) {
        return request(4013, "roomoperation_userid", userId, "roomoperation_cellid", cellId);
    }

    public static Request createRoomListRequest(String userId, String cellId) {
        return queryRoomList(userId, cellId);
    }

    /**
     * Builds exactly the room-list request, as do queryRoomList and createRoomListRequest.
     */
    public static Request createCommunityRequest(String userId, String cellId) {
        return queryRoomList(userId, cellId);
    }

    public static Request queryFeeList(String houseId) {
        return request(4058, "roomoperation_houseid", houseId);
    }

    public static Request queryPropertyFees(String houseId) {
        return queryFeeList(houseId);
    }

    public static Request submitFeeOrder(Context context, String bills, String orderType, String userId,
            String cellId, String houseId) {
        // bills is spliced in as raw JSON. The json() object then loses its opening brace through
        // substring(1), so its members continue the same object. bills [{"id":"1"}] with orderType
        // "1" gives {"bills":[{"id":"1"}],"orderType":"1",...}. bills must be valid JSON text; a
        // bare word would break the whole envelope.
        return envelope(65321, "submitFeeOrder", context, "{\"bills\":" + bills + ","
                + json("orderType", orderType, "userId", userId, "cellId", cellId, "houseId", houseId).substring(1));
    }

    public static Request modifyPropertyFeeState(Context context, String orderId, String totalFee, String userId,
            String cellId, String houseId, String state) {
        // Every value goes in as a JSON string, so totalFee and state arrive quoted, for example
        // "totalFee":"12.50".
        return envelope(4055, "modifyPropertyFeeState", context, json("orderId", orderId, "totalFee", totalFee,
                "userId", userId, "cellId", cellId, "houseId", houseId, "state", state));
    }

    public static Request queryBillingHistory(String date, String houseId, String page) {
        return request(4057, "querybilloperation_date", date, "querybilloperation_houseid", houseId,
                "querybilloperation_pagenum", page);
    }

    public static Request queryBillList(String date, String houseId, String page) {
        return queryBillingHistory(date, houseId, page);
    }

    public static Request getRepairTypes(String companyCode, String cellId) {
        return request(4049, "repairtype_companycode", companyCode, "repairtype_cellid", cellId);
    }

    public static Request createLaunchRepairRequest(String userId, String person, int repairType, String phone,
            String address, String reason, String mark, String cellId, List<? extends CharSequence> urls,
            String equipmentId, String repairStatus, String houseId) {
        // The photo URLs are joined into one comma-separated extra. A null or empty list sends "".
        Request request = request(5, "Launch_RepairOperation_userid", userId,
                "Launch_RepairOperation_repairperson", person, "Launch_RepairOperation_rerepairtel", phone,
                "Launch_RepairOperation_repairaddress", address, "Launch_RepairOperation_repairreason", reason,
                "Launch_RepairOperation_mark", mark, "Launch_RepairOperation_cellid", cellId,
                "Launch_RepairOperation_urls", join(urls), "Launch_RepairOperation_equipmentid", equipmentId,
                "Launch_RepairOperation_repairstatus", repairStatus, "Launch_RepairOperation_houseid", houseId);
        // repairType is the only int extra. It is put after the String pairs because request
        // accepts Strings only.
        request.put("Launch_RepairOperation_repairtype", repairType);
        return request;
    }

    /**
     * This and the four methods after it build the same file-upload request of type 6. Each
     * forwards the path map to upload unchanged.
     */
    public static Request createFileUploadRequest(Map<Integer, ?> paths) {
        return upload(6, paths);
    }

    public static Request getUploadFileRequest(Map<Integer, ?> paths) {
        return upload(6, paths);
    }

    public static Request getUploadFilesRequest(Map<Integer, ?> paths) {
        return upload(6, paths);
    }

    public static Request submitPatrolImages(Map<Integer, ?> paths) {
        return upload(6, paths);
    }

    public static Request uploadPhotos(Map<Integer, ?> paths) {
        return upload(6, paths);
    }

    public static Request createOrderListRequest(String userId, String type, String cellId, int page, String minId,
            String repairInner, String repairState) {
        Request request = request(4023, "orderlistoperation_userid", userId, "orderlistoperation_type", type,
                "orderlistoperation_cellid", cellId, "orderlistoperation_minid", minId,
                "orderlistoperation_repairInner", repairInner, "orderlistoperation_repairstate", repairState);
        // page is an int extra, put separately, while minId stays a String.
        request.put("orderlistoperation_pagenum", page);
        return request;
    }

    public static Request createRequest(String userId, String type, String cellId, int page, String minId,
            String repairInner, String repairState) {
        // The seven-argument createRequest is this order-list request. The other createRequest
        // overloads build unrelated requests and are told apart by their parameter lists.
        return createOrderListRequest(userId, type, cellId, page, minId, repairInner, repairState);
    }

    public static Request createOrderDetailRequest(int repairId) {
        // The repair id goes in as an int extra, not as text.
        Request request = new Request(4022);
        request.put("orderdetailoperation_repairid", repairId);
        return request;
    }

    public static Request getOrderDetailRequest(int repairId) {
        return createOrderDetailRequest(repairId);
    }

    public static Request createRepairUpdateRequest(OrderDetailData detail, String userId, String cellId,
            String userRole, int type, String estimate, List<? extends CharSequence> pictures) {
        // A null detail throws NullPointerException on the first field read. The pictures are
        // joined into one comma-separated Order_Update_pic extra.
        Request request = request(4027, "Order_Update_repairperson", detail.repairperson,
                "Order_Update_rerepairtel", detail.repairtel, "Order_Update_repairaddress", detail.repairaddress,
                "Order_Update_repairreason", detail.repairreason, "Order_Update_remark", detail.remarks,
                "Order_Update_userid", userId, "Order_Update_cellid", cellId,
                "Order_Update_satisfaction", detail.satisfaction, "Order_Update_satisfactionmsg",
                detail.satisfactionmsg, "Order_Update_repairnote", detail.repairsnote,
                "Order_Update_repairstate", detail.repairstate, "Order_Update_userrole", userRole,
                "Order_Update_estimate", estimate, "Order_Update_pic", join(pictures));
        request.put("Order_Update_repairid", detail.repairid);
        // toInt turns the text repairtype into an int extra and sends 0 when it is null, empty or
        // not a number: "3" gives 3, "x" gives 0.
        request.put("Order_Update_repairtype", toInt(detail.repairtype));
        request.put("Order_Update_type", type);
        return request;
    }

    public static Request getRepairUpdateRequest(OrderDetailData detail, String userId, String cellId,
            String userRole, int type, String estimate, List<? extends CharSequence> pictures) {
        return createRepairUpdateRequest(detail, userId, cellId, userRole, type, estimate, pictures);
    }

    public static Request getComplaintTypeRequest() {
        return new Request(4036);
    }

    public static Request getComplaintRequest(String username, String content, String typeCode, String typeName,
            List<? extends CharSequence> pictures) {
        // username and content reuse the shopping_operation_* keys, while the type fields and
        // pictures use complaints_* keys. The pictures are joined by commas.
        return request(4035, "shopping_operation_username", username, "shopping_operation_content", content,
                "complaints_type_code", typeCode, "complaints_type_name", typeName, "complaints_pic", join(pictures));
    }

    public static Request getComplaintList(String telno, String page, String cellId) {
        // Reuses orderlistoperation_* key names under its own request type 4034, so the keys alone
        // do not identify the request.
        return request(4034, "orderlistoperation_telno", telno, "orderlistoperation_pagenum", page,
                "orderlistoperation_cellid", cellId);
    }

    public static Request getComplaintListRequest(String telno, String page, String cellId) {
        return getComplaintList(telno, page, cellId);
    }

    public static Request createComplaintEvaluationRequest(String complaintId, String score, String content,
            Context context) {
        // id, score and content all go into data as JSON strings, and the header members follow
        // them in body.
        return envelope(625, "complaintEvaluate", context, json("id", complaintId, "score", score,
                "content", content));
    }

    public static Request getConsultingList(String lastTime, String page) {
        // lastTime goes under consulting_indbtime, and page goes as text.
        return request(4006, "consulting_indbtime", lastTime, "consulting_pagenum", page);
    }

    public static Request consultingRequest(String lastTime, String page) {
        return getConsultingList(lastTime, page);
    }

    public static Request searchConsulting(String content) {
        return request(4061, "consulting_content", content);
    }

    public static Request createQuestionListRequest(String page, String title) {
        return request(4005, "commonproblem_pagenum", page, "commonproblem_title", title);
    }

    public static Request commonProblemsRequest(String page, String title) {
        return createQuestionListRequest(page, title);
    }

    public static Request createIdentityRequest(String userId, String cellId) {
        return request(4016, "obtainApproveInfoOperation_userid", userId, "obtainApproveInfoOperation_cellid", cellId);
    }

    public static Request getSubmitApproveRequest(String userId, String cellId, String person, String address,
            List<? extends CharSequence> urls) {
        // The identity photo URLs are joined by commas into one extra.
        return request(2016, "identityapply_operation_userid", userId, "identityapply_operation_cellId", cellId,
                "identityapply_operation_person", person, "identityapply_operation_address", address,
                "identityapply_operation_urls", join(urls));
    }

    public static Request createKeyListRequest(String userId, String cellId) {
        return request(65376, "miaodou_key_operation_userid", userId, "miaodou_key_operation_cellid", cellId);
    }

    public static Request getMiaodouKeys(String userId, String cellId) {
        return createKeyListRequest(userId, cellId);
    }

    /** The cached records, comma-separated; none cached (null) posts an empty list. */
    public static Request uploadOpenDoorRecords(String records) {
        return request(65379, "open_door_record_list", records == null ? "" : records);
    }

    /**
     * This and the rent requests below use bare userId, cellId and listedId keys.
     */
    public static Request createRentListRequest(String userId, String cellId) {
        return request(65336, "userId", userId, "cellId", cellId);
    }

    public static Request createRentInfoDetailRequest(String listedId) {
        return request(65337, "listedId", listedId);
    }

    public static Request createRentLookDetailRequest(String listedId) {
        return request(65344, "listedId", listedId);
    }

    public static Request createRentContractDetailRequest(String listedId) {
        return request(65345, "listedId", listedId);
    }

    public static Request createDelegationApplyRequest(String userId, String cellId) {
        return request(65346, "userId", userId, "cellId", cellId);
    }

    /** The photos as the ImageUriList ImageListUploadOperation reads (and as FileUploadOperation slots). */
    public static Request createUploadRequest(List<String> photos) {
        // The whole list, placeholder included, is wrapped in ImageUriList under "url"; only the
        // numbered slots skip "onClick". With ["a", "onClick", "b"] the slots are file1 = a and
        // file2 = b. A null list throws NullPointerException at the loop.
        Request request = new Request(65347);
        request.put("url", new ImageUriList(photos));
        int n = 1;
        // At most four slots are filled; later photos stay only in the "url" extra.
        for (String photo : photos) {
            // "onClick" marks the add placeholder, not a photo.
            if (!"onClick".equals(photo) && n <= 4) {
                request.put("file_upload_operation_file" + n++, photo);
            }
        }
        return request;
    }

    public static Request createRentalInfoRequest(Context context, String userId, String houseId, String roomType,
            String area, String face, String decoration, String rentMode, String linkMan, String phone, String call,
            String files) {
        // files is raw JSON inserted like bills in submitFeeOrder. phone goes under linkPhone and
        // call under linkCall.
        return envelope(65348, "commitDelegation", context, "{\"files\":" + files + ","
                + json("userId", userId, "houseId", houseId, "roomType", roomType, "area", area, "face", face,
                        "decoration", decoration, "rentMode", rentMode, "linkMan", linkMan, "linkPhone", phone,
                        "linkCall", call).substring(1));
    }

    // ---- staff tools ----------------------------------------------------------------------

    public static Request createPatrolListRequest(String userId, String date, String cellId, String minId,
            int page) {
        // page is an int extra, put after the String pairs.
        Request request = request(4025, "patrol_list_operation_userid", userId, "patrol_list_operation_date", date,
                "patrol_list_operation_cellid", cellId, "patrol_list_operation_minid", minId);
        request.put("patrol_list_operation_pagenum", page);
        return request;
    }

    public static Request queryPatrolList(String userId, String date, String cellId, String minId, int page) {
        return createPatrolListRequest(userId, date, cellId, minId, page);
    }

    public static Request createPatrolDetailRequest(int patrolId) {
        Request request = new Request(4024);
        request.put("PatrolDetailOperation_id", patrolId);
        return request;
    }

    /**
     * Same name as the one-list createUploadRequest, but this builds the site-inspection request
     * of type 7. Its urls, of any element type, are joined by commas through their string forms.
     */
    public static Request createUploadRequest(String address, String userId, String cellId, List<?> urls) {
        return request(7, "submitsiteinspectionoperation_address", address, "submitsiteinspectionoperation_u_id",
                userId, "submitsiteinspectionoperation_cell_id", cellId, "submitsiteinspectionoperation_urls",
                join(urls));
    }

    public static Request submitPatrol(String address, String userId, String cellId, List<?> urls) {
        return createUploadRequest(address, userId, cellId, urls);
    }

    public static Request getSecurityListRequest(String cellId) {
        return request(4052, "security_list_operation_cellid", cellId);
    }

    public static Request createMeterReadTaskRequest(String cellId, String userId) {
        return request(4021, "meterreadtask_cellId", cellId, "meterreadtask_userId", userId);
    }

    public static Request createMeterReadTaskItemRequest(String taskId, String taskStatus) {
        return request(4020, "meterreadtask_item_taskId", taskId, "meterreadtask_item_taskStatus", taskStatus);
    }

    public static Request meterReadTaskRequest(String taskId, String taskStatus) {
        return createMeterReadTaskItemRequest(taskId, taskStatus);
    }

    public static Request getMeterReadUnitRequest(String taskId, String buildingCode) {
        return request(4044, "meterread_item_taskId", taskId, "meterread_item_buildingcode", buildingCode);
    }

    public static Request getMeterReadDetailRequest(String taskId, String buildingCode, String unitCode) {
        return request(4043, "meterread_item_detail_taskId", taskId, "meterread_item_detail_buildingcode",
                buildingCode, "meterread_item_detail_unitcode", unitCode);
    }

    public static Request getMeterReadCommitRequest(String taskId, String meterId, String reading, String option) {
        // reading goes under the currentrecorddata key and option under optioncode.
        return request(4042, "meterread_commit_taskId", taskId, "meterread_commit_meterid", meterId,
                "meterread_commit_currentrecorddata", reading, "meterread_commit_optioncode", option);
    }

    public static Request getInspectBatchRequest() {
        // This and getHouseBasicInfoRequest carry no extras.
        return new Request(2070);
    }

    public static Request getHouseBasicInfoRequest() {
        return new Request(2077);
    }

    public static Request getUnitListRequest(String houseId) {
        return request(2071, "houseId", houseId);
    }

    public static Request createRoomInfoRequest(String unitId, String state) {
        return request(2072, "unitId", unitId, "state", state);
    }

    public static Request queryRoomProblemList(String roomId) {
        return request(2073, "room_id", roomId);
    }

    public static Request saveRoomProblem(Integer proId, Integer structId, Integer position, Integer checkItem,
            Integer description, Integer level, Integer builder, Integer duty, String state, String remark,
            List<? extends CharSequence> urls) {
        // state and remark are put first as Strings; the ids are added afterwards as int extras.
        Request request = request(2074, "state", state, "remark", remark);
        String[] keys = {"proId", "structId", "position", "checkItem", "description", "level", "builder", "duty"};
        Integer[] ids = {proId, structId, position, checkItem, description, level, builder, duty};
        // keys[i] pairs with ids[i], so the two arrays must keep the same order and length. With
        // proId 5 and level null, proId = 5 is put and level is left out.
        for (int i = 0; i < keys.length; i++) {
            // An item not chosen is left out; the Operation then reads 0.
            if (ids[i] != null) {
                request.put(keys[i], ids[i].intValue());
            }
        }
        // Only the first two URLs are kept, as url1 and url2. A third is dropped, and a null list
        // adds none.
        for (int i = 0; urls != null && i < urls.size() && i < 2; i++) {
            request.put("url" + (i + 1), urls.get(i).toString());
        }
        return request;
    }

    public static Request getRoomProblemDetail(String proId) {
        return request(2075, "proId", proId);
    }

    public static Request queryRoomProblemDetail(String proId) {
        return getRoomProblemDetail(proId);
    }

    public static Request handleRoomProblem(String proId, String state, String type) {
        return request(2076, "proId", proId, "state", state, "type", type);
    }

    public static Request roomProblemRequest(String proId, String state, String type) {
        return handleRoomProblem(proId, state, type);
    }

    // ---- shop, cart and orders --------------------------------------------------------------

    public static Request createInitialRequest(String cellId) {
        return request(4018, "cellId", cellId);
    }

    public static Request createGroupBuyingList(String cellId, int page, String filter,
            List<FilterCategory> categories, Context context) {
        // Category codes are joined by commas, and an empty or null list gives "". page is turned
        // into text, so it sits in data as a JSON string.
        StringBuilder codes = new StringBuilder();
        for (int i = 0; categories != null && i < categories.size(); i++) {
            codes.append(i == 0 ? "" : ",").append(categories.get(i).categoryCode);
        }
        // The action comes from ApiConfig.tuangouListPath instead of a literal.
        return envelope(4015, ApiConfig.tuangouListPath, context, json("cellId", cellId, "pageNum",
                String.valueOf(page), "isFilter", filter, "categoryCode", codes.toString()));
    }

    public static Request createPreferentialList(String cellId, int page) {
        // page is an int extra.
        Request request = request(4026, "preferential_operation_cellid", cellId);
        request.put("preferential_operation_page", page);
        return request;
    }

    public static Request getGroupBuyingSortRequest() {
        return new Request(4040);
    }

    public static Request getGroudDetailRequest(String businessId, String dealId, String userId) {
        return request(4039, "groud_operation_businessId", businessId, "groud_operation_dealId", dealId,
                "groud_operation_userId", userId);
    }

    public static Request getGroudActionRequest(String businessId, String dealId, String userId, String dataFrom,
            String optType) {
        return request(4038, "groud_operation_businessId", businessId, "groud_operation_dealId", dealId,
                "groud_operation_userId", userId, "groud_operation_datafrom", dataFrom,
                "groud_operation_opttype", optType);
    }

    public static Request getCouponDetail(String businessId, String couponId, String userId) {
        // Reuses the groud_operation_* keys, with couponId in place of dealId.
        return request(4037, "groud_operation_businessId", businessId, "groud_operation_couponId", couponId,
                "groud_operation_userId", userId);
    }

    public static Request collectCoupon(String businessId, String couponId, String userId, String dataFrom,
            String optType) {
        // Uses preferential_operation_* keys, while getCouponDetail uses groud_operation_* ones.
        return request(4004, "preferential_operation_businessId", businessId, "preferential_operation_couponId",
                couponId, "preferential_operation_userId", userId, "preferential_operation_datafrom", dataFrom,
                "preferential_operation_opttype", optType);
    }

    public static Request createSaveMoneySortRequest() {
        return new Request(4030);
    }

    public static Request createSaveMoneyRequest(List<CategoryItem> filters, String cityId, String cellId,
            String filter, String page, Context context) {
        // Joins category codes the same way as createGroupBuyingList. Here page is already text,
        // and the action comes from ApiConfig.queryPartnerListPath.
        StringBuilder codes = new StringBuilder();
        for (int i = 0; filters != null && i < filters.size(); i++) {
            codes.append(i == 0 ? "" : ",").append(filters.get(i).categoryCode);
        }
        return envelope(4029, ApiConfig.queryPartnerListPath, context, json("cityId", cityId, "cellId", cellId,
                "isFilter", filter, "pageNum", page, "categoryCode", codes.toString()));
    }

    public static Request getShopInfo(String cityId, String cellId, String partnerId) {
        return request(4053, "shopinfo_city", cityId, "shopinfo_cellid", cellId, "shopinfo_partnerid", partnerId);
    }

    public static Request getShopGoodsList(String partnerId, String cellId, String keyword, String categoryId,
            String sortType, String page, Context context) {
        // categoryId goes under the categoryCode member.
        return envelope(65317, ApiConfig.goodsSubDataPath, context, json("partnerId", partnerId, "cellId", cellId,
                "keyword", keyword, "categoryCode", categoryId, "sortType", sortType, "pageNum", page));
    }

    public static Request createShopGoodsRequest(String partnerId, String cellId, String keyword,
            String categoryId, String sortType, String page, Context context) {
        return getShopGoodsList(partnerId, cellId, keyword, categoryId, sortType, page, context);
    }

    public static Request createGoodsList(String partnerId, String cellId, String keyword, String categoryId,
            String sortType, String page, Context context) {
        return getShopGoodsList(partnerId, cellId, keyword, categoryId, sortType, page, context);
    }

    public static Request getGoodsClassify(Context context, String partnerId) {
        return envelope(65318, ApiConfig.obtainPartnerClassifyPath, context, json("partnerId", partnerId));
    }

    public static Request createCategoryList(Context context, String partnerId) {
        return getGoodsClassify(context, partnerId);
    }

    public static Request getShoppingCartCount(String userId, Context context) {
        // This and the three methods after it build the same cart-count envelope.
        return envelope(65319, "shoppingCount", context, json("userId", userId));
    }

    public static Request createCartCount(String userId, Context context) {
        return getShoppingCartCount(userId, context);
    }

    public static Request createCartCountRequest(String userId, Context context) {
        return getShoppingCartCount(userId, context);
    }

    public static Request createShoppingCountRequest(String userId, Context context) {
        return getShoppingCartCount(userId, context);
    }

    public static Request createGoodsDetailRequest(String goodsId, String userId) {
        return request(4014, "goodsdetailOperation_goodsId", goodsId, "goodsdetailOperation_userId", userId);
    }

    public static Request createCollectRequest(String userId, String goodsId, boolean collect, String publishId) {
        // collect is sent as the text "true" or "false". A five-argument overload of this name
        // builds the type-1007 collect request instead.
        return request(4012, "goods_collection_userid", userId, "goods_collection_goodsid", goodsId,
                "goods_collection_collection_flag", String.valueOf(collect), "goods_collection_publishId", publishId);
    }

    /** ShoppingUpdateOperation: opttype 1 quantity, 2 delete, 3 add, 4 select, 0 refresh. */
    public static Request addToCart(String userId, String optType, String partnerId, String publishId,
            String count) {
        return request(2009, "shoppingupdate_operation_userId", userId, "shoppingupdate_operation_opttype", optType,
                "shoppingupdate_operation_partnerid", partnerId, "shoppingupdate_operation_publishid", publishId,
                "shoppingupdate_operation_newcount", count);
    }

    public static Request addToCartRequest(String userId, String optType, String partnerId, String publishId,
            String count) {
        // createBuyRequest and createCartQuantityRequest build this same request; only optType
        // tells the Operation which action to take.
        return addToCart(userId, optType, partnerId, publishId, count);
    }

    public static Request createBuyRequest(String userId, String optType, String partnerId, String publishId,
            String count) {
        return addToCart(userId, optType, partnerId, publishId, count);
    }

    public static Request createCartQuantityRequest(String userId, String optType, String partnerId,
            String publishId, String count) {
        return addToCart(userId, optType, partnerId, publishId, count);
    }

    public static Request createCartDeleteRequest(String userId, String optType, String partnerId,
            String publishId) {
        // count is sent as an empty string. getUpdateShoppingCartRequest builds the same request.
        return addToCart(userId, optType, partnerId, publishId, "");
    }

    public static Request getUpdateShoppingCartRequest(String userId, String optType, String partnerId,
            String publishId) {
        return addToCart(userId, optType, partnerId, publishId, "");
    }

    /** useTag "0" selects a whole shop (partnerselect), "1" one item (selectstatus). */
    public static Request createCartSelectRequest(String userId, String optType, String useTag, String publishId,
            String partnerId, String selectStatus) {
        // selectStatus is sent twice, under selectstatus and partnerselect, so one value fills
        // whichever field useTag selects. partnerId and publishId come in the opposite parameter
        // order to addToCart.
        return request(2009, "shoppingupdate_operation_userId", userId, "shoppingupdate_operation_opttype", optType,
                "shoppingupdate_operation_usetag", useTag, "shoppingupdate_operation_publishid", publishId,
                "shoppingupdate_operation_partnerid", partnerId, "shoppingupdate_operation_selectstatus",
                selectStatus, "shoppingupdate_operation_partnerselect", selectStatus);
    }

    public static Request getShoppingCartRequest(String userId) {
        return request(4011, "shopping_operation_userId", userId);
    }

    public static Request createCartListRequest(String userId) {
        return getShoppingCartRequest(userId);
    }

    public static Request createSubmitCheckRequest(String userId) {
        // submitOrderRequest forwards here, so both names give the same request.
        return request(4031, "shoppingupdate_operation_userId", userId);
    }

    public static Request submitOrderRequest(String userId) {
        return createSubmitCheckRequest(userId);
    }

    public static Request createInitRequest(String userId, String area, String street, String addrId) {
        return request(4017, "validatorPayType_operation_userId", userId, "validatorPayType_operation_orderarea",
                area, "validatorPayType_operation_orderstreet", street, "validatorPayType_operation_addrid", addrId);
    }

    public static Request couponListRequest(String userId, String addrId) {
        return request(65334, "canusecouponlist_operation_userid", userId, "canusecouponlist_operation_addrId",
                addrId);
    }

    /** SubmitCartOrderOperation reads no shop, goods or total: the server takes them from the cart. */
    public static Request orderRequest(String userId, String addrId, String shopId, String goodsIds,
            String counts, String couponId, String invoiceType, String total, String remark, String payType,
            String invoiceItemCode) {
        // orderarea and orderstreet are always sent empty. couponId uses a bare key, unlike the
        // other shoppingupdate_operation_* keys.
        return request(4056, "shoppingupdate_operation_userId", userId, "shoppingupdate_operation_orderarea", "",
                "shoppingupdate_operation_orderstreet", "", "shoppingupdate_operation_addrid", addrId,
                "shoppingupdate_operation_paytype", payType, "shoppingupdate_operation_invcompany", counts,
                "shoppingupdate_operation_invitemcode", invoiceItemCode, "shoppingupdate_operation_invtype",
                invoiceType, "shoppingupdate_operation_isopen", total, "shoppingupdate_operation_remark", remark,
                "couponId", couponId);
    }

    public static Request getAddressListRequest(String userId) {
        return request(4007, "addresslistoperation_userid", userId);
    }

    public static Request createAddressListRequest(String userId) {
        return getAddressListRequest(userId);
    }

    /** optType "1" new, "2" edit, "3" delete. */
    public static Request updateOtoAddress(String optType, String id, String userId, String name, String province,
            String city, String region, String street, String phone, String isUsed) {
        // All ten fields are sent whatever optType is, so a delete still carries the name and
        // phone it was given.
        return request(4008, "new_addr_optType", optType, "new_addr_id", id, "new_addr_userId", userId,
                "new_addr_receiverName", name, "new_addr_provinceCode", province, "new_addr_cityCode", city,
                "new_addr_regionCode", region, "new_addr_receiverStreet", street, "new_addr_receiverPhone", phone,
                "new_addr_isUsed", isUsed);
    }

    public static Request createAddressRequest(String optType, String id, String userId, String name,
            String province, String city, String region, String street, String phone, String isUsed) {
        return updateOtoAddress(optType, id, userId, name, province, city, region, street, phone, isUsed);
    }

    public static Request getAreaCodeList(String name, String level) {
        return request(4033, "areacodelistoperation_areaname", name, "areacodelistoperation_areatype", level);
    }

    public static Request getMyGoodsOrdersList(String userId, String state, String page) {
        return request(4045, "myorderslist_userid", userId, "myorderslist_dealstate", state,
                "myorderslist_pagenum", page);
    }

    public static Request queryOrderList(String userId, String state, String page) {
        return getMyGoodsOrdersList(userId, state, page);
    }

    public static Request getGoodsOrderDetail(String userId, String orderId) {
        return request(3005, "mygoodsorderdetail_userid", userId, "mygoodsorderdetail_dealstate", orderId);
    }

    public static Request cancelOrder(String userId, String orderId) {
        return request(4002, "mygoodsorderdetail_userid", userId, "mygoodsorderdetail_orderid", orderId);
    }

    public static Request getAlipaySign(String orderId, String subject, String orderType, String type) {
        // Uses the same four keys as getWxPaySign; only the request type tells the two signing
        // requests apart.
        return request(2064, "orderid", orderId, "subject", subject, "orderType", orderType, "type", type);
    }

    public static Request getWxPaySign(String orderId, String subject, String orderType, String type) {
        return request(2069, "orderid", orderId, "subject", subject, "orderType", orderType, "type", type);
    }

    public static Request getUnionPayFee(String orderId, String amount, String tradeType, String orderType) {
        // The Operation reads the order type under a key that ends in a space.
        return request(4054, "payPalFee_orderId", orderId, "payPalFee_orderAmount", amount, "payPalFee_tradeType",
                tradeType, "payPalFee_orderType ", orderType);
    }

    /** orderType "1" a goods order, "2" an appointment. */
    public static Request notifyPayResult(String orderId, String amount, String payTime, String userName,
            String tradeNo, String bankName, String updateTime, String payType, String remark, String orderType,
            Context context) {
        // All ten values go into data as JSON strings, and a null one becomes an empty string.
        return envelope(65320, "notifyPayResult", context, json("orderId", orderId, "orderAmount", amount,
                "payTime", payTime, "userName", userName, "tradeNo", tradeNo, "bankName", bankName,
                "updateTime", updateTime, "payType", payType, "remark", remark, "orderType", orderType));
    }

    public static Request submitPayResult(String orderId, String amount, String payTime, String userName,
            String tradeNo, String bankName, String updateTime, String payType, String remark, String orderType,
            Context context) {
        return notifyPayResult(orderId, amount, payTime, userName, tradeNo, bankName, updateTime, payType, remark,
                orderType, context);
    }

    public static Request createPaymentUpdateRequest(String payer, String orderId, String payTime, String userId,
            String tradeNo, String bankName, String updateTime, String payType, String remark, String orderType,
            Context context) {
        return notifyPayResult(payer, orderId, payTime, userId, tradeNo, bankName, updateTime, payType, remark,
                orderType, context);
    }

    public static Request createGoodsCollectionRequest(String userId, String page, String count) {
        return request(2027, "goods_collect_userid", userId, "goods_collect_pagenum", page,
                "goods_collect_pagecount", count);
    }

    // ---- coupons, points and gifts ----------------------------------------------------------

    public static Request queryCoupons(Context context, String account, String status, String page) {
        // getCouponList forwards here, so both names give the same envelope.
        return envelope(65332, "queryCouponList", context, json("account", account, "status", status,
                "pageNum", page));
    }

    public static Request getCouponList(Context context, String account, String status, String page) {
        return queryCoupons(context, account, status, page);
    }

    public static Request activateCoupon(Context context, String account, String code) {
        return envelope(65333, "activeCoupon", context, json("account", account, "activationCode", code));
    }

    public static Request createCouponCountRequest(Context context, String userId) {
        return envelope(65331, "obtainCouponNumber", context, json("userId", userId));
    }

    public static Request createGroupCollectionRequest(String cityCode, String type, String page, String count,
            Context context) {
        // Same action and members as createCouponCollectionRequest; only the request type, 1051 or
        // 1052, tells the two replies apart.
        return envelope(1051, "obtainCollectList", context, json("cityCode", cityCode, "type", type,
                "pageNum", page, "pageCount", count));
    }

    public static Request createCouponCollectionRequest(String cityCode, String type, String page, String count,
            Context context) {
        return envelope(1052, "obtainCollectList", context, json("cityCode", cityCode, "type", type,
                "pageNum", page, "pageCount", count));
    }

    public static Request createXqyzCollectionRequest(String cellId, String cityCode, String type, String page,
            Context context) {
        return envelope(1053, "obtainCollectXqyz", context, json("cellId", cellId, "cityCode", cityCode,
                "type", type, "pageNum", page));
    }

    public static Request createIntegralDetailRequest(String userId, int page, int detailType) {
        // page and detailType are turned into text, so all three extras are Strings.
        return request(65350, "userId", userId, "pageNum", String.valueOf(page), "detailType",
                String.valueOf(detailType));
    }

    public static Request createAwardListRequest(String userId) {
        return request(65349, "userId", userId);
    }

    public static Request createGiftListRequest(String userId, String giftType, int page) {
        // page is an int extra here, while getIntegralExchangeListRequest sends its page as text.
        Request request = request(2056, "userId", userId, "gift_type", giftType);
        request.put("pageNum", page);
        return request;
    }

    /** type "0" exchange, "1" auction. */
    public static Request getIntegralExchangeListRequest(String userId, String cellId, String page, String type) {
        return request(2057, "userId", userId, "cellId", cellId, "pageNum", page, "integral_type", type);
    }

    public static Request auctionDetailRequest(String activityId, String giftId) {
        return request(2058, "activityId", activityId, "giftId", giftId);
    }

    /** At the countdown's end the detail is fetched again. */
    public static Request auctionStartRequest(String activityId, String giftId) {
        return auctionDetailRequest(activityId, giftId);
    }

    public static Request auctionBidRequest(String activityId, String userId, String integral) {
        return request(2059, "activityId", activityId, "userId", userId, "callIntegral", integral);
    }

    public static Request submitComment(String activityId, String userId, String commentType, String content,
            String reviewPersonId) {
        return request(2060, "activityId", activityId, "userId", userId, "commentType", commentType,
                "commentContent", content, "reviewPersonId", reviewPersonId);
    }

    public static Request commentRequest(String activityId, String userId, String commentType, String content,
            String reviewPersonId) {
        return submitComment(activityId, userId, commentType, content, reviewPersonId);
    }

    public static Request getCommentList(String activityId, String commentType) {
        // The key is commenttype in lower case, while submitComment uses commentType.
        return request(2061, "activityId", activityId, "commenttype", commentType);
    }

    public static Request createGetCommentRequest(String activityId, String commentType) {
        return getCommentList(activityId, commentType);
    }

    public static Request getConfirmReceiveRequest(String userId, String activityId, String addrId) {
        return request(2062, "userId", userId, "activityId", activityId, "addrId", addrId);
    }

    public static Request getGiftDetail(String activityId, String giftId) {
        return request(65351, "activityId", activityId, "giftId", giftId);
    }

    public static Request getExchangeGiftRequest(String activityId, String userId, String giftId, String addrId,
            String orderType) {
        return request(65352, "activityId", activityId, "userId", userId, "giftId", giftId, "addrId", addrId,
                "orderType", orderType);
    }

    public static Request getGiftPayRequest(String activityId, String userId, String giftId, String orderId) {
        return request(65353, "activityId", activityId, "userId", userId, "giftId", giftId, "orderId", orderId);
    }

    // ---- appointments -----------------------------------------------------------------------

    public static Request createAppointmentListRequest(String cellId, String cityId) {
        // The two-argument overload is type 3101 and the four-argument one is 3100. Java picks
        // between them by argument count.
        return request(3101, "im_appointment_operation_cellid", cellId, "im_appointment_operation_cityId", cityId);
    }

    public static Request createAppointmentListRequest(String userId, String cellId, String page, String templetId) {
        return request(3100, "im_appointment_operation_userid", userId, "im_appointment_operation_cellid", cellId,
                "im_appointment_operation_pagenum", page, "im_appointment_operation_templetId", templetId);
    }

    public static Request createAppointmentPageRequest(String userId, String cellId, String page, String templetId) {
        return createAppointmentListRequest(userId, cellId, page, templetId);
    }

    /** modifyType "1" confirms the order, "2" rates it. */
    public static Request createRequest(String modifyType, String orderId, String userId, String serviceId,
            String orderStatus, String comment, String orderType, String quality, String effect) {
        // comment goes under commentContent, and quality and effect under serviceQuailty and
        // serviceEffect.
        return request(4028, "modifyType", modifyType, "orderId", orderId, "userId", userId, "serviceId", serviceId,
                "orderStatus", orderStatus, "commentContent", comment, "orderType", orderType,
                "serviceQuailty", quality, "serviceEffect", effect);
    }

    // ---- selections -------------------------------------------------------------------------

    public static Request createDailySelectionRequest(String cellId, String cityId, String type, String page,
            Context context) {
        // type is sent twice: inside the JSON data and as a plain param_type extra that can be
        // read without parsing the JSON.
        Request request = envelope(2065, "obtainSelection", context, json("cellId", cellId, "cityId", cityId,
                "type", type, "pageNum", page));
        request.put("param_type", type);
        return request;
    }

    public static Request createContentBatchRequest(String cellId, String cityId, String type, String page,
            Context context) {
        // Same envelope and extras as createDailySelectionRequest, under request type 2068.
        Request request = envelope(2068, "obtainSelection", context, json("cellId", cellId, "cityId", cityId,
                "type", type, "pageNum", page));
        request.put("param_type", type);
        return request;
    }

    public static Request collectSelection(String token, String userId, String type, String contentId,
            String flag, Context context) {
        return envelope(2066, "collectSelection", context, json("token", token, "userId", userId, "type", type,
                "contentId", contentId, "collectFlag", flag));
    }

    public static Request reportContent(String cellId, String userId, String reasons, String contentId,
            Context context) {
        return envelope(2067, "reportContent", context, json("cellId", cellId, "userId", userId,
                "reasons", reasons, "contentId", contentId));
    }

    // ---- yellow pages (tata/app) ------------------------------------------------------------

    public static Request createCompanyListRequest(String cellId, String udid, String cityId) {
        // The three-argument overload sends cellId, udid and cityId. The seven-argument one below
        // keeps the same type but sends search members.
        return tata(1003, "cellId", cellId, "udid", udid, "cityId", cityId);
    }

    public static Request createCompanyListRequest(String userId, String udid, String secondLevel, String keyword,
            String areaId, int page, String cityId) {
        // page is turned into text, like every value in a tata request.
        return tata(1003, "userId", userId, "udid", udid, "secondLevel", secondLevel, "keyword", keyword,
                "areaId", areaId, "page", String.valueOf(page), "cityId", cityId);
    }

    public static Request createCompanyRequest(String userId, String udid, String secondLevel, String keyword,
            String areaId, int page, String cityId) {
        return createCompanyListRequest(userId, udid, secondLevel, keyword, areaId, page, cityId);
    }

    public static Request createBusinessDetailRequest(String userId, String udid, String bId, String cellId,
            String cityId) {
        return tata(1004, "userId", userId, "udid", udid, "bId", bId, "cellId", cellId, "cityId", cityId);
    }

    public static Request collectedBusinessRequest(String userId, String udid, String bId, String cellId,
            String cityId) {
        return createBusinessDetailRequest(userId, udid, bId, cellId, cityId);
    }

    /** A business's detail: both callers pass the tapped row's bId as the keyword. */
    public static Request createCompanySearchRequest(String userId, String udid, String keyword, String cellId,
            String cityId) {
        return tata(1004, "userId", userId, "udid", udid, "bId", keyword, "cellId", cellId, "cityId", cityId);
    }

    public static Request searchBusiness(String userId, String udid, String keyword, String cellId,
            String cityId) {
        return createCompanySearchRequest(userId, udid, keyword, cellId, cityId);
    }

    public static Request replyToComment(String userId, String udid, String bId, String cellId, String cityId) {
        // Forwards to createBusinessDetailRequest, so the result is the type-1004 detail request
        // for bId.
        return createBusinessDetailRequest(userId, udid, bId, cellId, cityId);
    }

    public static Request createReviewListRequest(String userId, String udid, String bId, String districtId,
            int page, String cityId) {
        // Also type 1004, but with districtId and page members instead of cellId.
        return tata(1004, "userId", userId, "udid", udid, "bId", bId, "districtId", districtId,
                "page", String.valueOf(page), "cityId", cityId);
    }

    public static Request createAppraiseRequest(AppraiseRequest appraise) {
        // Gson serializes the whole AppraiseRequest as the json extra, so its field names become
        // the JSON keys. A null appraise gives "null".
        return request(1005, "json", new Gson().toJson(appraise));
    }

    public static Request sendReply(String userId, String udid, String bId, String quoteUserId, String content,
            String reviewType, String cityId) {
        return tata(1006, "userId", userId, "udid", udid, "bId", bId, "quoteUserId", quoteUserId,
                "content", content, "reviewType", reviewType, "cityId", cityId);
    }

    /** type "1" a business, "2" a circle post; collect true adds, false removes. */
    public static Request createCollectRequest(String userId, String udid, String id, String type,
            boolean collect) {
        // collect goes under the flag member as "true" or "false". type is a separate member,
        // apart from the request type.
        return tata(1007, "userId", userId, "udid", udid, "id", id, "type", type, "flag", String.valueOf(collect));
    }

    public static Request getCollectRequest(String userId, String udid, String id, String type, boolean collect) {
        return createCollectRequest(userId, udid, id, type, collect);
    }

    public static Request createCallRecordRequest(String userId, String udid, String deviceState, String cityId) {
        return tata(1008, "userId", userId, "udid", udid, "deviceState", deviceState, "cityId", cityId);
    }

    public static Request getBusinessPictureList(String userId, String udid, String bId) {
        return tata(1010, "userId", userId, "udid", udid, "bId", bId);
    }

    public static Request createCorrectionRequest(CorrectionInfo info) {
        return request(1011, "json", new Gson().toJson(info));
    }

    public static Request getMyBusinessList(String userId, int page) {
        return tata(1013, "userId", userId, "page", String.valueOf(page));
    }

    /** "bid" is also kept as an extra: the screen finds the deleted row by it. */
    public static Request createDeleteRequest(String userId, List<String> bIds) {
        // With userId "u" and bIds ["1", "2"], json is {"userId":"u","bId":"1,2"} and the bid
        // extra is "1,2".
        return request(1014, "json", json("userId", userId, "bId", join(bIds)), "bid", join(bIds));
    }

    public static Request addBusiness(String userId, String name, String firstLevel, String secondLevel,
            String address, double latitude, double longitude, String phone, String businessHours, String scope,
            String cityId, String filePath) {
        // latitude and longitude become text through string concatenation, so 30.5 gives "30.5".
        // filePath goes under files.
        return multipart(1002, map("userId", userId, "bName", name, "firstLevel", firstLevel,
                "secondLevel", secondLevel, "address", address, "latitude", "" + latitude,
                "longitude", "" + longitude, "phone", phone, "businessHours", businessHours,
                "businessScope", scope, "cityId", cityId, "files", filePath));
    }

    public static Request uploadBusinessPictures(String userId, String udid, String bId, List<String> paths) {
        // The picture paths are joined by commas into the one files field.
        return multipart(1009, map("userId", userId, "udid", udid, "bId", bId, "files", join(paths)));
    }

    public static Request editBusiness(BusinessMapParams params) {
        // The caller builds the map; this method only wraps it under "map".
        Request request = new Request(1012);
        request.put("map", params);
        return request;
    }

    // ---- neighbour circle (tata/app) --------------------------------------------------------

    public static Request createChatListRequest(String secondLevel, String typeId, String classifyId,
            String userId, String districtId, int page, String cellId) {
        // This and the next three builders share type 1021 with different members. Each page
        // becomes text, and getPostList carries searchText and searchType instead of the level
        // ids.
        return tata(1021, "secondLevel", secondLevel, "typeId", typeId, "classifyId", classifyId,
                "userId", userId, "districtId", districtId, "page", String.valueOf(page), "cellId", cellId);
    }

    public static Request createTopicListRequest(String secondLevel, String typeId, String classifyId,
            String userId, String udid, int page, String cellId) {
        return tata(1021, "secondLevel", secondLevel, "typeId", typeId, "classifyId", classifyId,
                "userId", userId, "udid", udid, "page", String.valueOf(page), "cellId", cellId);
    }

    public static Request getDetailListRequest(String secondLevel, String typeId, String classifyId,
            String accessToken, String accountId, int page, String regionCode) {
        return tata(1021, "secondLevel", secondLevel, "typeId", typeId, "classifyId", classifyId,
                "accessToken", accessToken, "accountId", accountId, "page", String.valueOf(page),
                "regionCode", regionCode);
    }

    public static Request getPostList(String keyword, String searchText, String searchType, String userId,
            String token, int page, String regionCode) {
        return tata(1021, "keyword", keyword, "searchText", searchText, "searchType", searchType,
                "userId", userId, "token", token, "page", String.valueOf(page), "regionCode", regionCode);
    }

    public static Request createPostListRequest(String keyword, String searchText, String searchType,
            String userId, String token, int page, String regionCode) {
        return getPostList(keyword, searchText, searchType, userId, token, page, regionCode);
    }

    public static Request createCircleRequest(String userId, String udid, String circleId) {
        return tata(1023, "userId", userId, "udid", udid, "circleId", circleId);
    }

    public static Request createTopicDetailRequest(String userId, String udid, String circleId) {
        return createCircleRequest(userId, udid, circleId);
    }

    public static Request createCircleDetailRequest(String userId, String udid, String circleId) {
        return createCircleRequest(userId, udid, circleId);
    }

    public static Request circleDetailRequest(String userId, String udid, String circleId) {
        return createCircleRequest(userId, udid, circleId);
    }

    /** Fetches the post again after a comment change. */
    public static Request deleteComment(String userId, String udid, String circleId) {
        return createCircleRequest(userId, udid, circleId);
    }

    public static Request getCircleDetailRequest(String accessToken, String accountId, String circleId) {
        return tata(1023, "accessToken", accessToken, "accountId", accountId, "circleId", circleId);
    }

    public static Request getCircleDetailRequest(String userId, String token, String circleId, int page) {
        // The overloads of this name differ by a trailing int. Three Strings send accessToken and
        // accountId; three Strings and a page send userId, token and page.
        return tata(1023, "userId", userId, "token", token, "circleId", circleId, "page", String.valueOf(page));
    }

    public static Request createClassifyRequest(String userId, String udid, String secondLevel) {
        // getSecondMarketTypeRequest and getTypeListRequest forward here unchanged.
        return tata(1024, "userId", userId, "udid", udid, "secondLevel", secondLevel);
    }

    public static Request getSecondMarketTypeRequest(String userId, String udid, String secondLevel) {
        return createClassifyRequest(userId, udid, secondLevel);
    }

    public static Request getTypeListRequest(String userId, String udid, String secondLevel) {
        return createClassifyRequest(userId, udid, secondLevel);
    }

    /**
     * With circleIds ["7", "8"], json is {"userId":...,"circleId":"7,8"} and the circleId extra is
     * "7,8".
     */
    public static Request createDeletePostRequest(String userId, List<String> circleIds) {
        // "circleId" is also read back by MyPostsActivity.onRequestSucess to drop the row
        return request(1025, "json", json("userId", userId, "circleId", join(circleIds)), "circleId", join(circleIds));
    }

    /** type "1": collected businesses (1041); "2": collected posts (1042). */
    public static Request createBusinessCollectionRequest(String type, String cityCode, String token, int page,
            String cityId, String cellId) {
        return tata(1041, "type", type, "cityCode", cityCode, "token", token, "page", String.valueOf(page),
                "cityId", cityId, "cellId", cellId);
    }

    public static Request createCircleCollectionRequest(String type, String cityCode, String token, int page,
            String cityId, String cellId) {
        return tata(1042, "type", type, "cityCode", cityCode, "token", token, "page", String.valueOf(page),
                "cityId", cityId, "cellId", cellId);
    }

    /** A new chat post; moreFields are the sale form's extra fields (empty from the chat page). */
    public static Request createRequest(String userId, String nickname, String secondLevel, String typeId,
            String classifyId, String title, String content, String udid, List<?> moreFields, List<String> images,
            String cellId) {
        // moreFields is serialized by Gson into JSON text, so an empty list gives "[]" and null
        // gives "null". The images are joined by commas under files.
        return multipart(1022, map("userId", userId, "nickname", nickname, "secondLevel", secondLevel,
                "typeId", typeId, "classifyId", classifyId, "title", title, "content", content, "udid", udid,
                "moreFields", new Gson().toJson(moreFields), "files", join(images), "cellId", cellId));
    }

    /** A second-hand market post: params are the form's label/value pairs. */
    public static Request createPublishRequest(String cityId, String username, String secondLevel, String type,
            String classify, String phone, String content, String aimTwoLevel, List<?> params,
            List<String> images, String userPhone) {
        // The form's pairs are serialized by Gson into moreFields. phone and userPhone are
        // separate fields, and images are joined under files.
        return multipart(1022, map("cityId", cityId, "username", username, "secondLevel", secondLevel,
                "typeId", type, "classifyId", classify, "phone", phone, "content", content,
                "aimTwoLevel", aimTwoLevel, "moreFields", new Gson().toJson(params), "files", join(images),
                "userPhone", userPhone));
    }
}
