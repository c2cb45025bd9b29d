/*
 * Turns each production record into a title and a details line for RecordListAdapter, and hands
 * taps and long presses back to POULTRYT_PRODUCTION_LIST by the row's position in the list given
 * as d.
 */
package app.in.nic.bih.epoultryfarm.entity;

import android.content.res.Resources;

import app.in.nic.bih.epoultryfarm.ui.POULTRYT_PRODUCTION_LIST;

import java.util.ArrayList;

/**
 * Rows of POULTRYT_PRODUCTION_LIST: member, SHG, batch name and inspection date.
 */
public class PoultryProductionListAdapter extends RecordListAdapter<PoultryProductionProperty> {

	private POULTRYT_PRODUCTION_LIST activity;

	public PoultryProductionListAdapter(POULTRYT_PRODUCTION_LIST a, ArrayList<PoultryProductionProperty> d, Resources resLocal) {
		super(a, d);
		activity = a;
	}

	@Override
	protected String getTitle(PoultryProductionProperty entry) {
		return entry.getNameOfMember() + " (" + entry.getNameOfSHG() + ")";
	}

	@Override
	protected String getDetails(PoultryProductionProperty entry) {
		// The batch is shown by the record's batch number, not a name, followed by its inspection
		// date.
		return "Batch: " + entry.getBatchNumber() + ", Inspection: " + entry.getInspectiondate();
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
