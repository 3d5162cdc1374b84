/*
 * Binds a list of AppModel rows to RecyclerView rows. A tap on a row's lock toggle reloads that
 * app's row from ApplicationDataBase, sets its lock flag from the toggle and passes it with the
 * row position to the owner's OnItemClickListner, which decides what to store. A tap on settings
 * opens ApplicationAdvanceActivity with the stored row as the "Application" extra.
 */
package com.media.photolock.applock.applocker.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.media.photolock.applock.R;
import com.media.photolock.applock.applocker.Activities.ApplicationAdvanceActivity;
import com.media.photolock.applock.applocker.DataBase.ApplicationDataBase;
import com.media.photolock.applock.applocker.Interfaces.OnItemClickListner;
import com.media.photolock.applock.applocker.Models.AppModel;

import java.util.List;

/**
 * One row per app: its icon, its name, a lock toggle, and a settings control that opens the app's
 * own lock settings.
 */
public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ViewHolder> {
    /**
     * The caller's own list, read by position; the adapter keeps the reference, so the owner must
     * notify it after changing the list.
     */
    private final List<AppModel> list;
    private final Context context;
    /**
     * Until the owner sets this, toggles change the stored copy only in memory and report nothing.
     */
    private OnItemClickListner onItemClickListner;

    public ApplicationAdapter(List<AppModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_application, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final AppModel appModel = list.get(position);
        holder.appName.setText(appModel.AppName);
        try {
            holder.appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(appModel.AppPackag));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is no longer installed shows the app's own icon instead.
            holder.appIcon.setImageResource(R.drawable.icon);
        }
        // Setting the state does not fire the click listener, so binding a row writes nothing.
        holder.lock.setChecked(appModel.IsLocke);
        holder.lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app's stored row, not the list's copy: since the list loaded, the app may
                // have got its own pattern, which saving the copy would drop.
                AppModel stored = ApplicationDataBase.getDatabase(context).isLock(appModel.AppPackag);
                // A click listener runs after the CheckBox has toggled, so isChecked is already
                // the new state.
                stored.IsLocke = holder.lock.isChecked();
                if (onItemClickListner != null) {
                    // The position is read at click time, since the position bound earlier may be
                    // stale after the list changes.
                    onItemClickListner.onItemClick(stored, holder.getAdapterPosition());
                }
            }
        });
        holder.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplicationAdvanceActivity.class);
                // Read from the database at tap time, so the settings screen sees the latest
                // pattern; a package not stored yet goes as a fresh unlocked model.
                intent.putExtra("Application", ApplicationDataBase.getDatabase(context).isLock(appModel.AppPackag));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView appIcon;
        final TextView appName;
        final CheckBox lock;
        final View settings;

        ViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            lock = itemView.findViewById(R.id.lock);
            settings = itemView.findViewById(R.id.settings);
        }
    }
}
