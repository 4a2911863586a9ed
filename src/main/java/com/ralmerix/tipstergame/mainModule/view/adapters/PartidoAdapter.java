/*
 * Lists football matches in a RecyclerView, giving each row buttons for every market whose odds
 * are set and sending the chosen bet to the main view. onBindViewHolder fills a ViewHolder from
 * one Partido. It shows or hides the competition label and builds, for each visible odds button, a
 * tag map of match, odds and bet code. It then starts the crest downloads from Firebase Storage
 * through cargarEscudos. Every odds button shares the adapter's onClick, which reads that tag map
 * and hands it to MainView.mostrarDialogApuesta. add, update and remove keep the list sorted by
 * match date and send the matching change notices to the RecyclerView.
 */
package com.ralmerix.tipstergame.mainModule.view.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.altaApuestaModule.view.AltaApuestaFragment;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.common.remoteconfig.Utils;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.mainModule.view.MainView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartidoAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    /**
     * Values for fragmentPadre: with FRAGMENT_COMPETICIONES rows leave out the competition name
     * and flag, and with FRAGMENT_SIGPARTIDOS, the default, they show them.
     */
    public static final int FRAGMENT_SIGPARTIDOS = 0;
    public static final int FRAGMENT_COMPETICIONES = 1;
    /**
     * Passed along with every bet selection to mostrarDialogApuesta, together with the tag map of
     * the pressed button.
     */
    private TextView monedasActualizadas;
    /**
     * Receives each bet selection in onClick; onCreateViewHolder also casts it to MainActivity to
     * reach the application context.
     */
    MainView mv;
    AltaApuestaFragment fragment;

    private List<Partido> partidos;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Root of the storage bucket; onBindViewHolder sets it again on each bind before cargarEscudos
     * reads it, including inside the failure callbacks.
     */
    private StorageReference mStorageRef;
    /**
     * Holds the last row view inflated in onCreateViewHolder and is overwritten on each inflation.
     */
    View view;
    private int fragmentPadre = FRAGMENT_SIGPARTIDOS;


    /**
     * Orders matches by ascending getFecha using its compareTo; Collections.sort is stable, so
     * matches with equal dates keep their relative order. A match whose getFecha is null throws
     * NullPointerException while sorting.
     */
    public static Comparator<Partido> comparatorPartidoFecha = new Comparator<Partido>() {
        @Override
        public int compare(Partido p1, Partido p2) {
            return p1.getFecha().compareTo(p2.getFecha());
        }
    };

    /**
     * The list is stored as given, not copied, so add, update and remove change the caller's list
     * and it must allow adding and removing; the listener gets row taps and long presses.
     */
    public PartidoAdapter(List<Partido> partidos, OnItemClickListener listener, TextView monedasActualizadas, MainView mv) {
        this.partidos = partidos;
        this.listener = listener;
        this.monedasActualizadas=monedasActualizadas;
        this.mv=mv;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partido, parent, false);
        // mv must be a MainActivity or this cast throws ClassCastException; onBindViewHolder reads
        // context, which is first set here because every holder is created before it is bound.
        context=((MainActivity)mv).getApplicationContext();
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Partido partido = partidos.get(position);
        holder.setOnClickListener(partido, listener);

        // On the competitions screen the competition name and flag are hidden; otherwise the
        // competition is looked up from the match's division id and both are shown again, undoing
        // a hide left by a reused holder.
        if (getFragmentPadre()==FRAGMENT_COMPETICIONES){
            holder.tvCompeticionPartido.setVisibility(View.GONE);
            holder.ivBanderaCompeticionPartido.setVisibility(View.GONE);
        }
        else {
            holder.tvCompeticionPartido.setVisibility(View.VISIBLE);
            holder.ivBanderaCompeticionPartido.setVisibility(View.VISIBLE);
            // Every division id reaching this branch must resolve to a competition, because its
            // name and flag are read straight away.
            Competicion c = Utils.recuperarCompeticion(partido.getIdDivision());
            holder.tvCompeticionPartido.setText(c.getNombre());
            com.ralmerix.tipstergame.common.images.Utils.cargarBandera(context, holder.ivBanderaCompeticionPartido, c.getBandera());
        }
        holder.tvEquipoLocal.setText(partido.getEquipoLocal());
        holder.tvEquipoVisitante.setText(partido.getEquipoVisitante());
        // The three 1X2 buttons are always shown; each label fills a string-resource format with
        // the odds turned to text by String.valueOf.
        holder.btnCuota1.setText(String.format(context.getString(R.string.apuesta_1), String.valueOf(partido.getCuota1())));
        holder.btnCuotaX.setText(String.format(context.getString(R.string.apuesta_X), String.valueOf(partido.getCuotaX())));
        holder.btnCuota2.setText(String.format(context.getString(R.string.apuesta_2), String.valueOf(partido.getCuota2())));
        // Each button's tag is the map onClick reads: the match under "partido", the odds under
        // "cuota" and the bet code under "tipoApuesta", here "1", "X" or "2". A fresh map is built
        // on every bind, so a reused button never keeps an earlier match's tag.
        Map<String, Object> cuota1 = new HashMap<>();
        cuota1.put("partido", partido);
        cuota1.put("cuota", partido.getCuota1());
        cuota1.put("tipoApuesta", "1");
        Map<String, Object> cuotaX = new HashMap<>();
        cuotaX.put("partido", partido);
        cuotaX.put("cuota", partido.getCuotaX());
        cuotaX.put("tipoApuesta", "X");
        Map<String, Object> cuota2 = new HashMap<>();
        cuota2.put("partido", partido);
        cuota2.put("cuota", partido.getCuota2());
        cuota2.put("tipoApuesta", "2");
        holder.btnCuota1.setTag(cuota1);
        holder.btnCuotaX.setTag(cuotaX);
        holder.btnCuota2.setTag(cuota2);
        // A single listener, the adapter itself, serves every button, because the tag tells the
        // buttons apart.
        holder.btnCuota1.setOnClickListener(this);
        holder.btnCuotaX.setOnClickListener(this);
        holder.btnCuota2.setOnClickListener(this);

        // Becomes true as soon as any optional market group below is shown; it then decides
        // whether the expand button appears.
        boolean hayApuestas = false;
        // The double-chance group shows only when all three odds are above zero, and one zero or
        // negative odds hides all three. For example, 1X 1.2, 12 1.3 and X2 0 hide the group.
        if (partido.getCuota1X() > 0 && partido.getCuota12() > 0 && partido.getCuotaX2() > 0) {

            // Shown again here, as a reused holder may have hidden them for an earlier match.
            holder.btnCuota1X.setVisibility(View.VISIBLE);
            holder.btnCuota12.setVisibility(View.VISIBLE);
            holder.btnCuotaX2.setVisibility(View.VISIBLE);
            holder.btnCuota1X.setText(String.format(context.getString(R.string.apuesta_1X), String.valueOf(partido.getCuota1X())));
            holder.btnCuota12.setText(String.format(context.getString(R.string.apuesta_12), String.valueOf(partido.getCuota12())));
            holder.btnCuotaX2.setText(String.format(context.getString(R.string.apuesta_X2), String.valueOf(partido.getCuotaX2())));
            holder.btnCuota1X.setOnClickListener(this);
            holder.btnCuota12.setOnClickListener(this);
            holder.btnCuotaX2.setOnClickListener(this);
            Map<String, Object> cuota1X = new HashMap<>();
            cuota1X.put("partido", partido);
            cuota1X.put("cuota", partido.getCuota1X());
            cuota1X.put("tipoApuesta", "1X");
            Map<String, Object> cuota12 = new HashMap<>();
            cuota12.put("partido", partido);
            cuota12.put("cuota", partido.getCuota12());
            cuota12.put("tipoApuesta", "12");
            Map<String, Object> cuotaX2 = new HashMap<>();
            cuotaX2.put("partido", partido);
            cuotaX2.put("cuota", partido.getCuotaX2());
            cuotaX2.put("tipoApuesta", "X2");
            holder.btnCuota1X.setTag(cuota1X);
            holder.btnCuota12.setTag(cuota12);
            holder.btnCuotaX2.setTag(cuotaX2);
            hayApuestas = true;
        }
        else
        {
            holder.btnCuota1X.setVisibility(View.GONE);
            holder.btnCuota12.setVisibility(View.GONE);
            holder.btnCuotaX2.setVisibility(View.GONE);
        }
        // Over/under markets are handled as pairs: both odds must be positive or both buttons are
        // hidden, and shown again otherwise. The same pattern repeats for 1.5 through 5.5.
        if (partido.getCuotaOver05() > 0 && partido.getCuotaUnder05() > 0) {
            holder.btnOver05.setVisibility(View.VISIBLE);
            holder.btnUnder05.setVisibility(View.VISIBLE);
            holder.btnOver05.setText(String.format(context.getString(R.string.apuesta_over_05), String.valueOf(partido.getCuotaOver05())));
            holder.btnUnder05.setText(String.format(context.getString(R.string.apuesta_under_05), String.valueOf(partido.getCuotaUnder05())));
            holder.btnOver05.setOnClickListener(this);
            holder.btnUnder05.setOnClickListener(this);
            Map<String, Object> over05 = new HashMap<>();
            over05.put("partido", partido);
            over05.put("cuota", partido.getCuotaOver05());
            // Bet codes are over_ or under_ followed by the goal line without its point, so 0.5
            // becomes "over_05" and "under_05".
            over05.put("tipoApuesta", "over_05");
            Map<String, Object> under05 = new HashMap<>();
            under05.put("partido", partido);
            under05.put("cuota", partido.getCuotaUnder05());
            under05.put("tipoApuesta", "under_05");
            holder.btnOver05.setTag(over05);
            holder.btnUnder05.setTag(under05);
            hayApuestas = true;
        }
        else
        {
            holder.btnOver05.setVisibility(View.GONE);
            holder.btnUnder05.setVisibility(View.GONE);
        }
        if (partido.getCuotaOver15() > 0 && partido.getCuotaUnder15() > 0) {
            holder.btnOver15.setVisibility(View.VISIBLE);
            holder.btnUnder15.setVisibility(View.VISIBLE);
            holder.btnOver15.setText(String.format(context.getString(R.string.apuesta_over_15), String.valueOf(partido.getCuotaOver15())));
            holder.btnUnder15.setText(String.format(context.getString(R.string.apuesta_under_15), String.valueOf(partido.getCuotaUnder15())));
            holder.btnOver15.setOnClickListener(this);
            holder.btnUnder15.setOnClickListener(this);
            Map<String, Object> over15 = new HashMap<>();
            over15.put("partido", partido);
            over15.put("cuota", partido.getCuotaOver15());
            over15.put("tipoApuesta", "over_15");
            Map<String, Object> under15 = new HashMap<>();
            under15.put("partido", partido);
            under15.put("cuota", partido.getCuotaUnder15());
            under15.put("tipoApuesta", "under_15");
            holder.btnOver15.setTag(over15);
            holder.btnUnder15.setTag(under15);
            hayApuestas = true;
        }
        else
        {
            holder.btnOver15.setVisibility(View.GONE);
            holder.btnUnder15.setVisibility(View.GONE);
        }
        if (partido.getCuotaOver25() > 0 && partido.getCuotaUnder25() > 0) {
            holder.btnOver25.setVisibility(View.VISIBLE);
            holder.btnUnder25.setVisibility(View.VISIBLE);
            holder.btnOver25.setText(String.format(context.getString(R.string.apuesta_over_25), String.valueOf(partido.getCuotaOver25())));
            holder.btnUnder25.setText(String.format(context.getString(R.string.apuesta_under_25), String.valueOf(partido.getCuotaUnder25())));
            holder.btnOver25.setOnClickListener(this);
            holder.btnUnder25.setOnClickListener(this);
            Map<String, Object> over25 = new HashMap<>();
            over25.put("partido", partido);
            over25.put("cuota", partido.getCuotaOver25());
            over25.put("tipoApuesta", "over_25");
            Map<String, Object> under25 = new HashMap<>();
            under25.put("partido", partido);
            under25.put("cuota", partido.getCuotaUnder25());
            under25.put("tipoApuesta", "under_25");
            holder.btnOver25.setTag(over25);
            holder.btnUnder25.setTag(under25);
            hayApuestas = true;
        }
        else
        {
            holder.btnOver25.setVisibility(View.GONE);
            holder.btnUnder25.setVisibility(View.GONE);
        }
        if (partido.getCuotaOver35() > 0 && partido.getCuotaUnder35() > 0) {
            holder.btnOver35.setVisibility(View.VISIBLE);
            holder.btnUnder35.setVisibility(View.VISIBLE);
            holder.btnOver35.setText(String.format(context.getString(R.string.apuesta_over_35), String.valueOf(partido.getCuotaOver35())));
            holder.btnUnder35.setText(String.format(context.getString(R.string.apuesta_under_35), String.valueOf(partido.getCuotaUnder35())));
            holder.btnOver35.setOnClickListener(this);
            holder.btnUnder35.setOnClickListener(this);
            Map<String, Object> over35 = new HashMap<>();
            over35.put("partido", partido);
            over35.put("cuota", partido.getCuotaOver35());
            over35.put("tipoApuesta", "over_35");
            Map<String, Object> under35 = new HashMap<>();
            under35.put("partido", partido);
            under35.put("cuota", partido.getCuotaUnder35());
            under35.put("tipoApuesta", "under_35");
            holder.btnOver35.setTag(over35);
            holder.btnUnder35.setTag(under35);
            hayApuestas = true;
        }
        else
        {
            holder.btnOver35.setVisibility(View.GONE);
            holder.btnUnder35.setVisibility(View.GONE);
        }
        if (partido.getCuotaOver45() > 0 && partido.getCuotaUnder45() > 0) {
            holder.btnOver45.setVisibility(View.VISIBLE);
            holder.btnUnder45.setVisibility(View.VISIBLE);
            holder.btnOver45.setText(String.format(context.getString(R.string.apuesta_over_45), String.valueOf(partido.getCuotaOver45())));
            holder.btnUnder45.setText(String.format(context.getString(R.string.apuesta_under_45), String.valueOf(partido.getCuotaUnder45())));
            holder.btnOver45.setOnClickListener(this);
            holder.btnUnder45.setOnClickListener(this);
            Map<String, Object> over45 = new HashMap<>();
            over45.put("partido", partido);
            over45.put("cuota", partido.getCuotaOver45());
            over45.put("tipoApuesta", "over_45");
            Map<String, Object> under45 = new HashMap<>();
            under45.put("partido", partido);
            under45.put("cuota", partido.getCuotaUnder45());
            under45.put("tipoApuesta", "under_45");
            holder.btnOver45.setTag(over45);
            holder.btnUnder45.setTag(under45);
            hayApuestas = true;
        }
        else
        {
            holder.btnOver45.setVisibility(View.GONE);
            holder.btnUnder45.setVisibility(View.GONE);
        }
        if (partido.getCuotaOver55() > 0 && partido.getCuotaUnder55() > 0) {
            holder.btnOver55.setVisibility(View.VISIBLE);
            holder.btnUnder55.setVisibility(View.VISIBLE);
            holder.btnOver55.setText(String.format(context.getString(R.string.apuesta_over_55), String.valueOf(partido.getCuotaOver55())));
            holder.btnUnder55.setText(String.format(context.getString(R.string.apuesta_under_55), String.valueOf(partido.getCuotaUnder55())));
            holder.btnOver55.setOnClickListener(this);
            holder.btnUnder55.setOnClickListener(this);
            Map<String, Object> over55 = new HashMap<>();
            over55.put("partido", partido);
            over55.put("cuota", partido.getCuotaOver55());
            over55.put("tipoApuesta", "over_55");
            Map<String, Object> under55 = new HashMap<>();
            under55.put("partido", partido);
            under55.put("cuota", partido.getCuotaUnder55());
            under55.put("tipoApuesta", "under_55");
            holder.btnOver55.setTag(over55);
            holder.btnUnder55.setTag(under55);
            hayApuestas = true;
        }
        else
        {
            holder.btnOver55.setVisibility(View.GONE);
            holder.btnUnder55.setVisibility(View.GONE);
        }

        // The same match date is formatted twice, once with the day pattern and once with the
        // hour-and-minute pattern, for the two labels.
        holder.tvFecha.setText(formatoFechas.ObtenerFecha(partido.getFecha(), "dd-MM-yyyy"));
        holder.tvHora.setText(formatoFechas.ObtenerFecha(partido.getFecha(), "HH:mm"));
        // The expand button shows only when some optional market exists. Its click listener is set
        // again on every bind, so it toggles the panel of the holder being bound.
        if (hayApuestas) {
            holder.ivDesplegable.setVisibility(View.VISIBLE);
            holder.ivDesplegable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel's current visibility picks the action: when the panel is gone a
                    // tap opens it, and any other state closes it.
                    if(holder.layoutAnimado.getVisibility()==View.GONE) {
                        holder.mostrar(holder.ivDesplegable);
                    }
                    else {
                        holder.ocultar();
                    }
                }
            });
        }
        else{
            holder.ivDesplegable.setVisibility(View.GONE);
        }
        // Built on every bind from the FirebaseApp named "secondary", which must already be
        // initialised or FirebaseApp.getInstance throws IllegalStateException.
        mStorageRef = FirebaseStorage.getInstance(FirebaseApp.getInstance("secondary"), "gs://files-bucket.example").getReference();
        // The crests load asynchronously, so the answer can arrive after this holder has been
        // rebound to another match; cargarEscudos guards against that.
        cargarEscudos(holder, partido.getPaisLocal(), partido.getPaisVisitante(), partido.getEscudoLocal(), partido.getEscudoVisitante());
    }

    /**
     * Read by onBindViewHolder on every bind. setFragmentPadre sends no change notice, so rows
     * already bound keep their earlier layout until they are bound again.
     */
    public int getFragmentPadre() {
        return fragmentPadre;
    }

    public void setFragmentPadre(int fragmentPadre) {
        this.fragmentPadre = fragmentPadre;
    }

    @Override
    public int getItemCount() {
        // Counts entries of the shared list, so changes the caller makes to that list show up here
        // too.
        return partidos.size();
    }

    /**
     * Equality comes from Partido.equals, and a match already present is routed to update instead.
     * A new match is appended, the list is re-sorted and its final index is reported. For example,
     * with times 1, 5 and 9 at indexes 0 to 2, a new time of 3 sorts to index 1 and
     * notifyItemInserted(1) is sent.
     */
    public void add(Partido partido) {
        if (!partidos.contains(partido)) {
            partidos.add(partido);
            Collections.sort(partidos, comparatorPartidoFecha);
            notifyItemInserted(partidos.indexOf(partido));
        } else {
            update(partido);
        }
    }

    /**
     * The equal entry is replaced by the new object, so indexOf finds it again after sorting. The
     * old index is read before the sort, then a move notice and a change notice follow. For
     * example, an entry at index 2 whose new time sorts first gives notifyItemMoved(2, 0) and then
     * notifyItemChanged(0). If its place is unchanged the move goes from an index to itself.
     * Matches not in the list are ignored.
     */
    public void update(Partido partido) {
        if (partidos.contains(partido)) {
            int index = partidos.indexOf(partido);
            partidos.set(index, partido);
            Collections.sort(partidos, comparatorPartidoFecha);
            notifyItemMoved(index, partidos.indexOf(partido));
            notifyItemChanged(partidos.indexOf(partido));
        }
    }

    /**
     * The position must be read before removing, because notifyItemRemoved needs the index the row
     * had; matches not in the list are ignored.
     */
    public void remove(Partido partido) {
        if (partidos.contains(partido)) {
            int position = partidos.indexOf(partido);
            partidos.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * Only the odds buttons bound in onBindViewHolder get this listener, so the tag is always one
     * of the maps built there. The map and the coin TextView go to mostrarDialogApuesta, and the
     * dialog it returns is kept in fragment.
     */
    @Override
    public void onClick(View view) {
        Map<String, Object> mapa_apuesta = (Map<String, Object>) view.getTag();
        fragment=mv.mostrarDialogApuesta(mapa_apuesta, monedasActualizadas);
    }

    /**
     * Crests are looked up as folder/country/file, where folder depends on the configured crest
     * type (0 selects "escudos"). Empty or null names skip the load and leave the view empty.
     */
    private void cargarEscudos(ViewHolder holder, String paisLocal, String paisVisitante, String escudoLocal, String escudoVisitante) {
        //la carpeta de escudos depende del tipo de escudos configurado
        StorageReference referencia;
        if (Utils.tipoEscudos(context) == 0) {
            referencia = mStorageRef.child("escudos");
        } else {
            referencia = mStorageRef.child("escudos_originales");
        }
        // A reused holder may still show an earlier match's crests, or get them late from a lookup
        // started for that match: the views are cleared and tagged with this match's crest names,
        // and an answer for another crest is dropped.
        Glide.with(context).clear(holder.ivEscudoLocal);
        Glide.with(context).clear(holder.ivEscudoVisitante);
        holder.ivEscudoLocal.setTag(escudoLocal);
        holder.ivEscudoVisitante.setTag(escudoVisitante);

        // The home crest loads only when both the country and the file name are non-empty;
        // otherwise the view stays cleared from above.
        if (paisLocal != null && !paisLocal.isEmpty() && escudoLocal != null && !escudoLocal.isEmpty()) {
            // getDownloadUrl resolves asynchronously to a download URL, which Glide then loads
            // into the view.
            referencia.child(paisLocal).child(escudoLocal).getDownloadUrl()
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            RequestOptions requestOption = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                            // The check compares crest names only, so a rebound row whose new
                            // match uses the same file name still accepts this image, which is the
                            // same crest.
                            if (!escudoLocal.equals(holder.ivEscudoLocal.getTag())) return;
                            Glide.with(context)
                                    .load(uri)
                                    .into(holder.ivEscudoLocal);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // On failure the generic image at the bucket root, outside the crest
                            // folders, is fetched instead. If that lookup also fails nothing is
                            // loaded and the view stays empty.
                            mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    RequestOptions requestOption = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                                    if (!escudoLocal.equals(holder.ivEscudoLocal.getTag())) return;
                                    Glide.with(context)
                                            .load(uri)
                                            .into(holder.ivEscudoLocal);
                                }
                            });
                        }
                    });
        }

        // The visiting crest goes through the same steps, using its own view and tag.
        if (paisVisitante != null && !paisVisitante.isEmpty() && escudoVisitante != null && !escudoVisitante.isEmpty()) {
            referencia.child(paisVisitante).child(escudoVisitante).getDownloadUrl()
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            RequestOptions requestOption = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                            if (!escudoVisitante.equals(holder.ivEscudoVisitante.getTag())) return;
                            Glide.with(context)
                                    .load(uri)
                                    .into(holder.ivEscudoVisitante);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Uses the same fallback as the home crest, guarded by the visiting
                            // view's tag.
                            mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    RequestOptions requestOption = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                                    if (!escudoVisitante.equals(holder.ivEscudoVisitante.getTag())) return;
                                    Glide.with(context)
                                            .load(uri)
                                            .into(holder.ivEscudoVisitante);
                                }
                            });
                        }
                    });
        }
    }
}
