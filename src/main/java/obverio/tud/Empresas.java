/*
 * Lists the businesses of one Parse class in a grid. onCreate reads "clase" from the intent, sets
 * a heading and image for known classes, and starts RemoteDataTask. The task queries every row of
 * that class ordered by "posicion" descending and wraps each logo URL in a PhoneList cell, keeping
 * the same order. It then hands the list and the class name to GridViewAdapter on the UI thread.
 */
package obverio.tud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import prophiceaplicaciones.tudalmeria.R;

public class Empresas extends Activity {
	
	String clase;
	List<ParseObject> ob;
	ProgressDialog mProgressDialog;
	GridView gridview;
	GridViewAdapter adapter;
	ImageView log;
	TextView txt;
	/**
	 * Built in doInBackground and read only in onPostExecute, which runs after the background work
	 * has completed.
	 */
	private List<PhoneList> phonearraylist = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empresas);
		
		log=(ImageView)findViewById(R.id.ImageView01);
		txt=(TextView)findViewById(R.id.TextView01);
		
		Intent i=getIntent();
		clase=i.getStringExtra("clase");
		
		// Unknown classes leave the heading and image as they are in the layout; a missing "clase"
		// extra throws here.
		switch (clase) {
		
		case "E_Almeria":
			txt.setText("Servicios");
			log.setImageResource(R.drawable.tud_madrid);
			break;
		case "Tiendas_Online":
			txt.setText("Tiendas internet");
			log.setImageResource(R.drawable.tud_madrid);
			break;
		
		case "E_MadridSur":
			txt.setText("Tiendas");
			log.setImageResource(R.drawable.tud_madrid);
			break;
		
		
		
		default:
			break;
		}
	
		new RemoteDataTask().execute();
		
		
	}
	
	
	public void inicio(View v){
		Intent	i=new Intent(this,Principal.class);
		startActivity(i);
		finish();
	}
	
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	      // Create a progressdialog
	      mProgressDialog = new ProgressDialog(Empresas.this);
	      // Set progressdialog title
	      mProgressDialog.setTitle("TUD");
	      // Set progressdialog message
	      mProgressDialog.setMessage("Cargando empresas...");
	      mProgressDialog.setIndeterminate(false);
	      // Show progressdialog
	      mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	      // Create array for "phonelist" class
	      phonearraylist = new ArrayList<PhoneList>();

	      try {
	        // Query the Parse class given by "clase"
	        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(clase);
	        // Order by the "posicion" column, descending
	        query.orderByDescending("posicion");
	        ob = query.find();
	        // Cells follow the query order, which is the same descending "posicion" order that
	        // Ampliacion_Empresa applies when it picks a row of the class by index.
	        for (ParseObject empresa : ob) {
	          // Locate images in logo column
	          ParseFile image = (ParseFile) empresa.get("logo");

	          PhoneList celda = new PhoneList();

	          // Only the logo URL is kept. Every row therefore needs a "logo" file.
	          celda.setLogo(image.getUrl());
	          

	          phonearraylist.add(celda);

	        }
	      } catch (ParseException e) {
	        Log.e("Error", e.getMessage());
	        e.printStackTrace();
	      }
	      return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	      // Locate the gridview
	      
	        gridview = (GridView) findViewById(R.id.gridView1);
	        // Pass the results into GridViewAdapter
	        adapter = new GridViewAdapter(Empresas.this, phonearraylist,clase);
	        // Set the adapter to the GridView
	        gridview.setAdapter(adapter);
	      
	      // Close the progressdialog
	      mProgressDialog.dismiss();
	    }
	
	
}
	
	
	
	
}
