/*
 * Adds no fields; every value comes from BaseResponse, and the fixed serialVersionUID keeps the
 * serialized form stable.
 */
package unnamed;

/**
 * Whole reply of a simple action (collect/uncollect); only the result code is read. The circle
 * detail screen reads the same reply (request type 1007) as a BaseResponse.
 */
public class DataModel extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
