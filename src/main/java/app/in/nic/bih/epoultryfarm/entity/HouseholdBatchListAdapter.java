/*
 * Turns each household batch record into a title and a details line for RecordListAdapter, and
 * hands row clicks back to HOUSEHOLD_BATCH_LIST by position in the list given as d.
 */
package app.in.nic.bih.epoultryfarm.entity;

import android.content.res.Resources;

import app.in.nic.bih.epoultryfarm.ui.HOUSEHOLD_BATCH_LIST;

import java.util.ArrayList;

/**
 * Rows of HOUSEHOLD_BATCH_LIST: member, SHG, batch name and quantity received.
 */
public class HouseholdBatchListAdapter extends RecordListAdapter<HouseholdBatchProperty> {

	private HOUSEHOLD_BATCH_LIST activity;

	public HouseholdBatchListAdapter(HOUSEHOLD_BATCH_LIST a, ArrayList<HouseholdBatchProperty> d, Resources resLocal) {
		super(a, d);
		activity = a;
	}

	@Override
	protected String getTitle(HouseholdBatchProperty entry) {
		// A member "A" of SHG "B" is titled "A (B)"; both values are shown as the record holds
		// them.
		return entry.getNameOfMember() + " (" + entry.getNameOfSHG() + ")";
	}

	@Override
	protected String getDetails(HouseholdBatchProperty entry) {
		return "Batch: " + entry.getBatchName() + ", Quantity: " + entry.getQuantityReceived();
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
