/*
 * Row holder for the list. The constructor finds the child views once and attaches the buy and row
 * click listeners, which read the item field at click time. bind stores the item and fills the
 * views, so a reused holder's listeners act on its latest bound item.
 */
package com.fx.app.jikem.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx.app.geeklock.helper.TimeFormatter;
import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;
import com.fx.image.AsyncImageView;

public class ZhiViewHolder extends ItemViewHolder<ZhiItem> {

    private AsyncImageView coverImage;
    private TextView titleView;
    private TextView priceView;
    private TextView postTimeView;
    private TextView mallView;
    private ImageView buyButton;
    ItemListener listener;
    ZhiItem item;

    public ZhiViewHolder(ViewGroup viewGroup, int layout, ItemListener listener) {
        super(viewGroup, layout);

        this.listener = listener;
        coverImage = (AsyncImageView) findView(R.id.img_img);
        titleView = (TextView) findView(R.id.txt_title);
        priceView = (TextView) findView(R.id.txt_price);
        postTimeView = (TextView) findView(R.id.txt_post_time);
        mallView = (TextView) findView(R.id.txt_mall);
        buyButton = (ImageView) findView(R.id.btn_shopping);
        buyButton.setOnClickListener(new BuyClickListener(this));

        itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public void bind(ZhiItem data) {
        super.bind(data);
        this.item = data;
        // This changes the shared Zhi object; repeated binds keep a single price suffix.
        item.zhi.appendPriceUnit();

        coverImage.setImageUrl(data.zhi.img);
        titleView.setText(data.zhi.title);
        priceView.setText(data.zhi.prices);
        // post_time is scaled by 1000 in long arithmetic before formatting, so 1500 becomes
        // 1500000.
        postTimeView.setText(TimeFormatter.formatTimeDistance(getContext(), data.zhi.post_time*1000));
        mallView.setText(data.zhi.malltite);
    }
}
