/*
 * Captures List<AwardInfo> at runtime so Gson builds a typed list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AwardListTypeToken extends TypeToken<List<AwardInfo>>{

	final AwardListOperation self;

	AwardListTypeToken(AwardListOperation self) {
		this.self = self;
	}
}
