/*
 * The subclass records its superclass's type argument, so getType returns List<AppointmentItem> at
 * runtime for Gson. The constructor also keeps the given operation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing fixes List<AppointmentItem> so Gson can read the order list.
 */
class AppointmentItemListTypeToken extends TypeToken<List<AppointmentItem>> {
    final AppointmentListOperation operation;

    AppointmentItemListTypeToken(AppointmentListOperation appointmentlistoperation)
    {
        super();
        operation = appointmentlistoperation;
    }
}
