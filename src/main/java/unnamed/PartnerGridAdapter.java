/*
 * Backs a grid of partner tiles shown in a PullLoadMoreGridRecyclerView. setItems swaps in a new
 * list and refreshes the grid. Each bind sizes the background image and the logo from the screen
 * width and sets two text lines with adjusted sizes. It then loads both images with placeholders
 * and attaches a PartnerClickListener. That listener hands the tapped partner to the ItemCallback
 * given at construction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalnovia.skycover.ui.pullloadmorerecyclerview.PullLoadMoreGridRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Classname: PartnerGridAdapter
 * <p/>
 * Description: 合作伙伴适配器
 */
public class PartnerGridAdapter extends RecyclerView.Adapter {

    private static final String TAG = PartnerGridAdapter.class.getSimpleName();

    /**
     * Starts as an empty list, so getItemCount returns 0 before the first setItems call.
     */
    private List<PartnerAdInfo> items = new ArrayList<>();
    //上下文
    private Context context;
    //创建GridRecyclerView对象
    private PullLoadMoreGridRecyclerView recyclerView;
    //创建布局填充器
    private LayoutInflater itemInflater, layoutInflater;
    //获得当前选中的合作伙伴的位置
    private int selectedPosition;
    //创建选择监听对象
    ItemCallback listener;

    public PartnerGridAdapter(Context context, PullLoadMoreGridRecyclerView gridRecyclerView, ItemCallback listener) {
        super();
        //使用context创建布局填充器
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.recyclerView = gridRecyclerView;
        //创建布局填充器
        itemInflater = LayoutInflater.from(context);
        // Package-visible so that PartnerClickListener can call it.
        this.listener = listener;
    }

    public void setItems(List<PartnerAdInfo> items) {
        // The selection goes back to the first position whenever the list is replaced. The new
        // list is stored by reference, not copied.
        this.selectedPosition = 0;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((PartnerViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public PartnerViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with itemInflater, with attachToRoot set to false because RecyclerView
        // attaches rows itself.
        View view = itemInflater.inflate(R.layout.view_list_item_partner, viewGroup, false);
        return new PartnerViewHolder(this, view);
    }

    /**
     * Every size is recomputed from the current display width on each bind.
     */
    public void bindItem(PartnerViewHolder viewHolder, int position) {
        PartnerAdInfo partnerAdInfo = items.get(position);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams lp = viewHolder.iconView.getLayoutParams();
        //宽为屏幕的宽除以二
        lp.width = windowManager.getDefaultDisplay().getWidth() / 2;
        //高为屏幕的宽减去60dp后除以二
        lp.height = (windowManager.getDefaultDisplay().getWidth() - AppUtils.dpToPx(context, 60.0F))/2;
        // Example: on a 1080 px wide display the icon is 540 px wide. If dpToPx returns 180 for 60
        // dp, the icon is (1080 - 180) / 2 = 450 px high.
        viewHolder.iconView.setLayoutParams(lp);
        //获得箭头位置信息
        ViewGroup.LayoutParams arrowLp = viewHolder.arrowView.getLayoutParams();
        //宽为屏幕宽度的1/8
        arrowLp.width = windowManager.getDefaultDisplay().getWidth() / 8;
        //高为屏幕宽度的1/8
        arrowLp.height = windowManager.getDefaultDisplay().getWidth() / 8;
        // The arrow view is square; on a 1080 px wide display it is 135 by 135 px.
        viewHolder.arrowView.setLayoutParams(arrowLp);
        //合作伙伴的名字
        viewHolder.nameView.setText(partnerAdInfo.adFirst);
        //调整文本大小
        AppUtils.adjustTextSize(context, viewHolder.nameView, 16);
        // The second text line gets a smaller adjusted size than the name line, 12 against 16.
        viewHolder.priceView.setText(partnerAdInfo.adSecond);
        //调整文本大小
        AppUtils.adjustTextSize(context, viewHolder.priceView, 12);
        //加载图片
        ImageUtils.loadWithPlaceholder(context, viewHolder.iconView, partnerAdInfo.partnerBackground, R.drawable.icon_default_620x346);
        // Each image view gets its own placeholder resource, shown while its URL is loading.
        ImageUtils.loadWithPlaceholder(context, viewHolder.arrowView, partnerAdInfo.partnerLogo, 2131296592);
        //创建伙伴点击监听对象
        viewHolder.container.setOnClickListener(new PartnerClickListener(this, partnerAdInfo));
    }

}
