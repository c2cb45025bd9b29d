/*
 * Turns each monitoring record into a title and a details line for RecordListAdapter, and hands
 * row clicks back to BATCH_MONITORING_LIST by position in the list given as d.
 */
package app.in.nic.bih.epoultryfarm.entity;

import android.content.res.Resources;

import app.in.nic.bih.epoultryfarm.ui.BATCH_MONITORING_LIST;

import java.util.ArrayList;

/**
 * Rows of BATCH_MONITORING_LIST: batch name, mortality and inspection date.
 */
public class BatchmonitoringListAdapter extends RecordListAdapter<BatchMonitoringProperty> {

	private BATCH_MONITORING_LIST activity;

	public BatchmonitoringListAdapter(BATCH_MONITORING_LIST a, ArrayList<BatchMonitoringProperty> d, Resources resLocal) {
		super(a, d);
		activity = a;
	}

	@Override
	protected String getTitle(BatchMonitoringProperty entry) {
		return "Batch: " + entry.getBatchNum();
	}

	@Override
	protected String getDetails(BatchMonitoringProperty entry) {
		// With 4 deaths the line starts "Mortality: 4, Inspection: " followed by the record's
		// inspection date as stored.
		return "Mortality: " + entry.getNumberOfMortality() + ", Inspection: " + entry.getInspectionDate();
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
