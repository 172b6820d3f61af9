/*
 * Supplies the rows of the saved-server list. Each row shows an entry's address and a type line,
 * plus an icon that removes the entry. The adapter keeps the caller's list object, which
 * ServerAddressClickListener shrinks in place before calling the ServerAddressSelectListener. Rows
 * are recycled through ServerAddressHolder tags.
 */
package com.velvimex.hw.ui.control.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.ui.control.entity.LoginInfo2;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

public class ServerAddressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    ServerAddressSelectListener listener;
    List<LoginInfo2> serverList = new ArrayList<>();

    public ServerAddressAdapter(Context context2, List<LoginInfo2> serverList2, ServerAddressSelectListener listener2) {
        this.context = context2;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.serverList = serverList2;
        this.listener = listener2;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null list counts as empty.
        return this.serverList == null ? 0 : this.serverList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // Null for a null or empty list; otherwise the entry at i.
        return this.serverList == null || this.serverList.size() == 0 ? null : this.serverList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position doubles as the item id.
        return (long) i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ServerAddressHolder holder;

        // Read before the view check, so the listener below binds this row's current entry.
        final LoginInfo2 server = this.serverList.get(i);
        // On first use the row is inflated and its three views are cached in a holder tag.
        // Recycled rows reuse that holder.
        if (view == null) {
            view = this.inflater.inflate(R.layout.server_address_list_layout, null);
            holder = new ServerAddressHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.server_address_history);
            holder.addressText = (TextView) view.findViewById(R.id.server_address);
            holder.typeText = (TextView) view.findViewById(R.id.server_address_type);
            view.setTag(holder);
        } else {
            holder = (ServerAddressHolder) view.getTag();
        }
        // A new listener is set on every bind, because a recycled row may now show a different
        // position and entry.
        holder.icon.setOnClickListener(new ServerAddressClickListener(this, i, server));
        if (server != null) {
            holder.addressText.setText(server.getAddress());
            StringBuilder type = new StringBuilder();
            // Without a user type name the line reads loginTypeName/serverHost; otherwise it reads
            // userTypeName/loginTypeName/serverHost.
            if (TextUtils.isEmpty(server.getUserTypeName())) {
                type.append(server.getLoginTypeName() + "/" + server.getServerHost());
            } else {
                type.append(server.getUserTypeName() + "/" + server.getLoginTypeName() + "/" + server.getServerHost());
            }
            holder.typeText.setText(type.toString());
        }
        return view;
    }
}
