/*
 * A gallery screen: the ten image views bound in onCreate are filled from the "Fotos" Parse class.
 * RemoteDataTask fetches all rows ordered by "posicion" ascending, then starts one background
 * download per row for its "foto" file and decodes each result into the matching view. The buttons
 * navigate to the card, contact or home screens and finish this activity.
 */
package obverio.tud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import prophiceaplicaciones.tudalmeria.R;

public class Fotos extends Activity {
	
	Bitmap bmp;
	ProgressDialog mProgressDialog;
	List<ParseObject> ob;
	/**
	 * foto1 to foto10 are bound to view ids in reverse numeric order, and the array in
	 * onPostExecute keeps this order, so the row with the lowest "posicion" goes into foto1.
	 */
	ImageView foto1,foto2,foto3,foto4,foto5,foto6,foto7,foto8,foto9,foto10;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fotos);
		foto1=(ImageView)findViewById(R.id.ImageView11);
		foto2=(ImageView)findViewById(R.id.ImageView10);
		foto3=(ImageView)findViewById(R.id.ImageView09);
		foto4=(ImageView)findViewById(R.id.ImageView08);
		foto5=(ImageView)findViewById(R.id.ImageView07);
		foto6=(ImageView)findViewById(R.id.ImageView06);
		foto7=(ImageView)findViewById(R.id.ImageView05);
		foto8=(ImageView)findViewById(R.id.ImageView04);
		foto9=(ImageView)findViewById(R.id.ImageView03);
		foto10=(ImageView)findViewById(R.id.imageView2);
		
		
		new RemoteDataTask().execute();
		

	}
	
	
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	      mProgressDialog = new ProgressDialog(Fotos.this);
	      mProgressDialog.setTitle("TUD");
	      mProgressDialog.setMessage("Cargando fotos...");
	      mProgressDialog.setIndeterminate(false);
	      mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {

	      ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Fotos");
	      query.orderByAscending("posicion");
	      try {
	        // After a failure ob stays null, and the loop in onPostExecute then skips every view.
	        ob = query.find();
	      } catch (ParseException e) {
	        Log.e("Error", e.getMessage());
	        e.printStackTrace();
	      }
	      return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	    	
	    	
	    	// Row i's "foto" file goes into the (i+1)-th view, for the first ten rows.
	    	ImageView[] fotos={foto1,foto2,foto3,foto4,foto5,foto6,foto7,foto8,foto9,foto10};
	    	// The loop stops at whichever limit comes first. For example, 4 rows fill foto1 to
	    	// foto4, while 15 rows fill all ten views and the last five rows are ignored.
	    	for (int n=0; ob != null && n<ob.size() && n<fotos.length; n++) {
	    	// This final local copy is captured by the callback, so each download sets its own
	    	// view. The shared bmp field is overwritten by every callback, and only the local view
	    	// decides where the image goes.
	    	final ImageView foto=fotos[n];
	    	if (ob.get(n).getParseFile("foto") != null) {
				ParseFile fileObject = ob.get(n).getParseFile("foto");
				fileObject.getDataInBackground(new GetDataCallback() {

					public void done(byte[] data, ParseException e) {
						if (e == null) {
							bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
							foto.setImageBitmap(bmp);
						}
							
						}
				});
			}
	    	}
	    	
	    	
	    	
	      // The dialog closes as soon as the downloads have started, not when they finish; each
	      // image appears as it arrives.
	      mProgressDialog.dismiss();
	    }
	}
	
	public void tarjeta(View v){
		Intent i=new Intent(this,Tarjeta.class);
		startActivity(i);
		finish();
	}
	
	public void contacto(View v){
		Intent i=new Intent(this,Contacto.class);
		startActivity(i);
		finish();
	}
	
	public void inicio(View v){
		Intent i =new Intent(this,Principal.class);
		startActivity(i);
		finish();
	}
	
}
