/*
 * Shows contacts in a RecyclerView with sticky section headers keyed by the first character of the
 * first name, and supports text filtering. Contacts holds the full set and filtered holds what is
 * shown, so every position the adapter reports or binds indexes filtered. getFilter replaces
 * filtered with the result of contacts.filter for the lowercased query, and removeItem and addItem
 * change both lists and then re-sort them.
 */
package ru.lorbenix.app.refactor.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.presentation.view.custom.ContactRowView;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder>
                             implements Filterable, StickyRecyclerHeadersAdapter {

    private Contacts contacts;
    private ContactRowView.Callback callback;

    /**
     * Starts as a copy of every contact and is the list that row positions index.
     */
    private List<Contact> filtered = new ArrayList<>();

    /**
     * These flags are copied into each ContactRowView in onCreateViewHolder, so changing one only
     * affects rows created afterwards.
     */
    private boolean notificationsShown = false;
    private boolean selectable = true;
    private boolean processStatuses = false;

    public ContactsAdapter(Contacts contacts, ContactRowView.Callback callback) {
        this.contacts = contacts;
        this.callback = callback;
        filtered.addAll(contacts.getItems());
    }

    public ContactsAdapter(Contacts contacts, ContactRowView.Callback callback, boolean notificationsShown) {
        this(contacts, callback);
        this.notificationsShown = notificationsShown;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactRowView v = (ContactRowView) LayoutInflater.from(parent.getContext())
                                                    .inflate(R.layout.item_contact, parent, false);
        v.setCallback(callback);
        v.setSelectable(selectable);
        v.setProcessStatus(processStatuses);
        v.setNotificationContainerVisible(notificationsShown);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.contactRowView.setContact(filtered.get(position));
    }

    public void setProcessStatuses(boolean processStatuses) {
        this.processStatuses = processStatuses;
    }

    public void removeItem(Contact contact) {
        contacts.remove(contact);
        filtered.remove(contact);
        // Both lists are re-sorted after the change: the shown list by Contact's natural ordering
        // and the container by its own sort.
        Collections.sort(filtered);
        contacts.sort();
    }

    public void addItem(Contact contact, int position) {
        contacts.add(contact);
        // The contact is first placed at position in filtered, but the sort that follows decides
        // its final place, so position only has to lie within 0..size.
        filtered.add(position, contact);
        Collections.sort(filtered);
        contacts.sort();
    }

    public Contact getFilteredItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the first character, e.g. 'A' gives 65, so rows whose
        // first names begin with the same character share one header id.
        return filtered.get(position).getFirstName().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_section, parent, false)) {};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(filtered.get(position).getFirstName().charAt(0)));
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Runs on the filter's worker thread, and the query is lowercased before it
                // reaches contacts.filter.
                List<Contact> newList = contacts.filter(constraint.toString().toLowerCase());
                results.values = newList;
                results.count = newList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, replacing the shown list in place and redrawing all rows.
                filtered.clear();
                filtered.addAll((List<Contact>)results.values);
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ContactRowView contactRowView;

        public ViewHolder(View itemView) {
            super(itemView);
            contactRowView = (ContactRowView) itemView;
        }
    }

}
