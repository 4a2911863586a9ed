package com.ralmerix.tipstergame.common.images;

import android.content.Context;
import android.widget.ImageView;

public class Utils {

    /**
     * Shows the flag drawable named by a country value of PAISES_JSON: "espana.png" shows
     * R.drawable.espana. The last four characters (the extension) are dropped, as for the "pais_"
     * string names.
     */
    public static void cargarBandera(Context context, ImageView imageView, String bandera) {
        // A name shorter than four characters makes substring throw. An unknown name gives id 0,
        // which leaves the view with no image.
        int id = context.getResources().getIdentifier(bandera.substring(0, bandera.length() - 4),
                "drawable", context.getPackageName());
        imageView.setImageResource(id);
    }
}
