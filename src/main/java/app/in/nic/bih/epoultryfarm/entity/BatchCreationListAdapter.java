/*
 * Supplies the two text lines per batch that RecordListAdapter draws, and sends taps and long
 * presses back to BATCH_CREATION_LIST with the row position. That position indexes the same list
 * passed in as d.
 */
package app.in.nic.bih.epoultryfarm.entity;

import android.content.res.Resources;

import app.in.nic.bih.epoultryfarm.ui.BATCH_CREATION_LIST;

import java.util.ArrayList;

/**
 * Rows of BATCH_CREATION_LIST: batch number, supplier, quantity and receiving date.
 */
public class BatchCreationListAdapter extends RecordListAdapter<BatchCreationProperty> {

	/**
	 * Held as the screen's own type so the click callbacks can call its onItemClick and
	 * onItemLongClick.
	 */
	private BATCH_CREATION_LIST activity;

	public BatchCreationListAdapter(BATCH_CREATION_LIST a, ArrayList<BatchCreationProperty> d, Resources resLocal) {
		super(a, d);
		activity = a;
	}

	@Override
	protected String getTitle(BatchCreationProperty entry) {
		return "Batch: " + entry.getBatchNum();
	}

	@Override
	protected String getDetails(BatchCreationProperty entry) {
		return "Supplier: " + entry.getSupplierName() + ", Quantity: " + entry.getQuantityReceived()
				+ ", Received: " + entry.getReceivingDate();
	}

	@Override
	protected void onItemClick(int position) {
		activity.onItemClick(position);
	}

	@Override
	protected void onItemLongClick(int position) {
		activity.onItemLongClick(position);
	}
}
