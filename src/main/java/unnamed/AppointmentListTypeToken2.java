package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing fixes List<AppointmentItem> so Gson can read the order list.
 */
class AppointmentListTypeToken2 extends TypeToken<List<AppointmentItem>> {
    final AppointmentListOperation operation;

    AppointmentListTypeToken2(AppointmentListOperation appointmentlistoperation)
    {
        super();
        operation = appointmentlistoperation;
    }
}
