/*
 * Gson TypeToken subclass that captures List<ApproveItem>, so ObtainApproveInfoOperation can
 * deserialize the reply list with its generic type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ApproveInfoListToken extends TypeToken<List<ApproveItem>> {

	final ObtainApproveInfoOperation operation;

	ApproveInfoListToken(ObtainApproveInfoOperation approveInfoOperation) {
		operation = approveInfoOperation;
	}
}
