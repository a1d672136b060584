/*
 * Opens a meter-reading commit dialog when a child row of the meter list is tapped; group taps are
 * ignored. It reads the tapped record from the fragment's adapter and writes the reading id,
 * commit mode and child index back into fields of MeterReadDetailFragment. It then hands the
 * fragment's handler to the new dialog so the dialog's results return to that fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.utils.view.MeterReadCommitDialog;

/**
 * Description:水电表列表的点击监听处理
 */
class MeterItemClickListener extends OnItemClickAdapter {
    final MeterReadDetailFragment meterFragment;

    MeterItemClickListener(MeterReadDetailFragment fragment) {
        meterFragment = fragment;
    }

    @Override
    public void onGroupClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onChildClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
        MeterReadRecord meterRecord = (MeterReadRecord) meterFragment.adapter.getItem(groupPosition, childPosition);
        // The label joins serial, house, unit and building with dashes; for example, serial A1,
        // house 101, unit 2 and building 5 give A1-101-2-5.
        String meterInfo = meterRecord.getMeterSerial() + "-"
                + meterRecord.houseName + "-"
                + meterFragment.unitName + "-"
                + meterFragment.buildingName;
        String meterSerial = meterRecord.meterSerial;
        String beforeRecordData = meterRecord.beforeRecordData;
        meterFragment.readingId = meterRecord.meterId;
        meterFragment.commitMode = String.valueOf(meterRecord.checkState);
        meterFragment.detailIndex = childPosition;
        meterFragment.commitDialog = new MeterReadCommitDialog(meterFragment.getActivity(),
                R.style.dialog, meterInfo, meterFragment.handler);
        meterFragment.commitDialog.setSerialInfo(meterSerial);
        meterFragment.commitDialog.setBeforeData(beforeRecordData);
        meterFragment.commitDialog.show();
    }
}
