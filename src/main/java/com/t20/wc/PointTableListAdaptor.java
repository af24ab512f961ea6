/*
 * Shows a list of PointTableModel rows as a points table in an Android list view. The constructor
 * keeps the caller's list and a layout inflater, getCount reports the list size, and getView
 * inflates one row layout for each position and copies that model's strings into the row's text
 * views. A static helper turns a timestamp string into day/month/year text.
 */
package com.t20.wc;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PointTableListAdaptor extends BaseAdapter
{
	/*********** Declare Variables *********/
	ArrayList<PointTableModel> teamModels = new ArrayList<PointTableModel>();
	Activity activity; 
	String[] teamname;
	int[] flag;
	String[] points;
	String[] matchplayed;
	String[] runrate;
	String[] nr;
	String[] won;
	String[] loss;
	LayoutInflater inflater;

	Context context;

	/************* CustomAdapter Constructor *****************/
	public PointTableListAdaptor(Activity activity , ArrayList teamModelsList)
	{
		super();
		/********** Take passed values **********/
		this.context = activity;
		this.activity = activity;
		
		// The caller's list is held, not copied, so any later change the caller makes to it
		// changes what getCount and getView read.
		teamModels = teamModelsList;
		
		/***********  Layout inflator to call external xml layout () **********************/
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	/******** What is the size of Passed Arraylist Size ************/
	public int getCount() 
	{
		return teamModels.size();
	}

	public Object getItem(int position) 
	{
		return null;
	}

	public long getItemId(int position) 
	{
		return 0;
	}

	/**
	 * Reads the model at position from teamModels, so position must be below getCount. Each call
	 * inflates a new row, using parent for layout parameters but not adding the row to it, since
	 * attachToRoot is false.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
			/********** Inflate listview_item.xml file for each row ************/
			View view = inflater.inflate(R.layout.listview_item, parent, false);
			
			/****** Look up listview_item.xml file elements ******/

			TextView txtMatch = view
					.findViewById(R.id.txtPlayed);
			TextView txtNR = view.findViewById(R.id.txtNR);
			TextView txtWon = view.findViewById(R.id.txtWon);
			TextView txtLoss= view.findViewById(R.id.txtLoss);
			TextView txtPoints = view
					.findViewById(R.id.txtPoints);


			/************  Set Model values in row elements ***********/

			PointTableModel tempValues = teamModels.get(position);

			TextView txtTeamName = view.findViewById(R.id.txtname);
			txtTeamName.setText(tempValues.getTeam());
			
			txtMatch.setText(tempValues.getMatch());
			txtNR.setText(tempValues.getRunRate());
			txtWon.setText(tempValues.getWon());
			txtLoss.setText(tempValues.getLoss());
			txtPoints.setText(tempValues.getPoints());
			
		return view;
	}
	
	/* Converts a yyyy-MM-dd'T'HH:mm:ss timestamp to dd/MM/yyyy */
	public static String formatDate(final String dateString) throws ParseException {
	   // This empty string is returned only if the android.net ParseException handler runs. A
	   // java.text.ParseException thrown by parse is not caught here and reaches the caller
	   // through the throws clause.
	   String formattedDate ="";
	    try {
	    	 // The parsed day, month and year are written back below as dd/MM/yyyy and the time of
	    	 // day is dropped. Both patterns use the device's default locale.
	    	 SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			    Date newDate=spf.parse(dateString);
			     spf= new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
	        return spf.format(newDate);
	    } catch (android.net.ParseException e1) {
			e1.printStackTrace();
		}
		return formattedDate;
	}
	
	
	
}
