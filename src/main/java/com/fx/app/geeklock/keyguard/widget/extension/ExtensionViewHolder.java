package com.fx.app.geeklock.keyguard.widget.extension;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;

/**
 * Holder with a fixed icon and a stub body whose layout comes from the bound item.
 */
public class ExtensionViewHolder extends ItemViewHolder {
    private ImageView icon;
    private ViewStub stub;
    private View body;

    public ExtensionViewHolder(ViewGroup container, int layoutResId) {
        super(container, layoutResId);
        icon = (ImageView) itemView.findViewById(R.id.extension_icon);
        stub = (ViewStub) itemView.findViewById(R.id.extension_stub_body);
    }

    @Override
    public void bind(Item item) {
        ExtensionItem extensionItem = (ExtensionItem) item;
        icon.setImageResource(extensionItem.getIconRes());

        // The layout must be set before inflate(), and a ViewStub inflates only once, so a holder
        // bound again keeps the body of its first bind.
        if (body == null) {
            stub.setLayoutResource(extensionItem.getLayoutRes());
            body = stub.inflate();
        }

        onExtensionBound(body, extensionItem);
    }

    /**
     * Hook for subclasses, called after the body is inflated; does nothing here.
     */
    public void onExtensionBound(View body, ExtensionItem item) {

    }
}
