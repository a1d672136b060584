/*
 * Inflates the options layout, then adds one button per list string, in list order, under the
 * options container. The confirm button and every option button share the single listener passed
 * in, so the listener must tell them apart by the clicked view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class OptionsView extends LinearLayout{

	private View rootView;
	private LayoutInflater inflater;
	private Button confirmButton;

	public OptionsView(Context context, List<String> list,
			android.view.View.OnClickListener cancelListener) {
		super(context);
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView=inflater.inflate(R.layout.options_view, null);
		confirmButton=(Button)rootView.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(cancelListener);
		addView(rootView);
		// This lookup finds the container only because addView has already attached rootView to
		// this layout.
		LinearLayout options=(LinearLayout)findViewById(R.id.options);
		for(int i=0;i<list.size();i++){
			Button option=(Button)inflater.inflate(R.layout.auth_use_option, null);
			option.setText(list.get(i));
			options.addView(option);
			option.setOnClickListener(cancelListener);
		}
	}
}
