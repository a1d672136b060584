/*
 * Gson type token that captures List<ServiceEntry>, so LifeInfoOperation gets a typed list of life
 * service entries.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LifeInfoTypeToken extends TypeToken<List<ServiceEntry>> {

    final LifeInfoOperation owner;

    LifeInfoTypeToken(final LifeInfoOperation lifeinfooperation)
    {
        super();
    	owner = lifeinfooperation;
    }
}
