package unnamed;

import android.view.View;
import android.widget.AdapterView;

class LoadItemClickListener implements AdapterView.OnItemClickListener {
    final ConvenienceFragment fragment;

    LoadItemClickListener(ConvenienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with id -1 are skipped. Any other row must carry a BusinessViewHolder tag, whose
        // text is passed to loadItems.
        if (id != -1L) {
            fragment.statusEnum = LoadingType.LOADING_DATA;
            BusinessViewHolder holder = (BusinessViewHolder) view.getTag();
            fragment.loadCompanies(holder.text);
        }
    }
}
