/*
 * Status values; ConvenienceFragment sets LOADING_DATA before a company search.
 */
package unnamed;

public enum LoadingType {
    REGIST, LOGIN, LOGOUT, LOADING_DATA, SEARCH_COMMUNITY, INIT_DATA, GET_FORM_DATA, COMMIT_FORM_DATA, UPDATE_VERSION, UPDATE_NOTICE, IDENTIFY, GROUD,GROUDDETAIL
}
