package obverio.tud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import prophiceaplicaciones.tudalmeria.R;

/**
 * Logos of the Empresas grid. Tapping a cell opens Ampliacion_Empresa with the same class and the
 * cell's position, which indexes the same query in the same order.
 */
public class GridViewAdapter extends BaseAdapter {
	
	Context context;
	List<PhoneList> phonearraylist;
	String clase;
	
	public GridViewAdapter(Context context, List<PhoneList> phonearraylist, String clase) {
		this.context = context;
		this.phonearraylist = phonearraylist;
		this.clase = clase;
	}
	
	public int getCount() {
		return phonearraylist.size();
	}
	
	public Object getItem(int position) {
		return phonearraylist.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.celda, parent, false);
		}
		String url = phonearraylist.get(position).getLogo();
		if (!url.equals(view.getTag())) {
			view.setTag(url);
			((ImageView) view).setImageDrawable(null);
			new DownloadLogo((ImageView) view).execute(url);
		}
		view.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(context, Ampliacion_Empresa.class);
				i.putExtra("clase", clase);
				i.putExtra("position", position);
				context.startActivity(i);
			}
		});
		return view;
	}
	
	/**
	 * Downloads a logo off the UI thread. A cell's tag names the URL it shows, so the download
	 * for a cell that was recycled since is dropped.
	 */
	private static class DownloadLogo extends AsyncTask<String, Void, Bitmap> {
		
		ImageView imagen;
		String url;
		
		DownloadLogo(ImageView imagen) {
			this.imagen = imagen;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			url = params[0];
			try (InputStream in = new URL(url).openStream()) {
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", "" + e.getMessage());
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(Bitmap bmp) {
			if (url.equals(imagen.getTag())) {
				imagen.setImageBitmap(bmp);
			}
		}
	}
	
}
