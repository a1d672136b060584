/*
 * Subclasses Gson's TypeToken so the List<AppointmentTemplet> type survives erasure and reaches
 * Gson through getType(); the constructor only keeps the calling operation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppointmentTempletsTypeToken extends TypeToken<List<AppointmentTemplet>> {
    final AppointmentTempletsOperation operation;

    AppointmentTempletsTypeToken(AppointmentTempletsOperation appointmenttempletsoperation)
    {
        super();
        operation = appointmenttempletsoperation;
    }
}
