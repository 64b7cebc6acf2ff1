/*
 * Loads the news feed for the stored user and shows it as a vertical list. The request is sent
 * from onCreate, before any view exists, and its response handler binds an adapter and layout
 * manager to the RecyclerView that onCreateView looked up. A non-cancelable spinner covers the
 * call and is dismissed in both callbacks. A missing or non-success body and a transport failure
 * both end in the translated server-error toast, while lacking connectivity shows a check-internet
 * toast and sends nothing. onResume sets the host's title through the shared
 * Constants.taxiActivity reference.
 */
package uz.mysoft.quqontaxi.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.NewsListAdapter;
import uz.mysoft.quqontaxi.api.NewsServer;

public class NewsFragment extends Fragment {
    /**
     * Assigned in onCreateView and given its adapter only after a successful response.
     */
    RecyclerView newsList;
    /**
     * Created anew for each loadNews call and dismissed by whichever callback runs.
     */
    ProgressDialog progressDialog;
    NewsListAdapter newsListAdapter;
    public NewsFragment() {
        // Required empty public constructor
    }
    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch runs once per fragment creation, not each time the view is rebuilt.
        loadNews();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_news, container, false);
        newsList = (RecyclerView) view.findViewById(R.id.news_list);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is set again whenever this fragment returns to the
        // foreground.
        Constants.taxiActivity.setTitle(Constants.getTranslate(getActivity(), "news"));
    }

    public void loadNews(){
        if (Constants.isNetworkConnected(getActivity())){
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(Constants.getTranslate(getActivity(), "waitPlease"));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
            // Falls back to 0 when no id has been stored, and that 0 is still sent to the server.
            int userId = sharedPreferences.getInt("userId", 0);
            retrofit2.Call<NewsServer> call = Constants.getInterfaceService(getActivity()).news(userId);
            call.enqueue(new Callback<NewsServer>() {
                @Override
                public void onResponse(retrofit2.Call<NewsServer> call, Response<NewsServer> response) {
                    // Dismissal comes before the attachment check and any exception from it is
                    // swallowed, so the spinner is taken down even when the fragment has left its
                    // activity.
                    try{progressDialog.dismiss();}catch (Exception e){}
                    if (getActivity() == null) return;
                    NewsServer newsServer  = response.body();
                    // Retrofit gives a null body for non-2xx replies, so HTTP errors land in the
                    // else branch along with any status other than exactly "success".
                    if (newsServer != null && newsServer.getStatus().equals("success")){
                        newsListAdapter = new NewsListAdapter(getActivity(), newsServer.getNews());
                        // The layout manager is attached after the adapter, and the list renders
                        // once both are set.
                        newsList.setHasFixedSize(true);
                        newsList.setAdapter(newsListAdapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        newsList.setLayoutManager(linearLayoutManager);
                    }else{
                        try{
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                                }
                            });
                        }catch (Exception e){ }
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<NewsServer> call, Throwable t) {
                    try{progressDialog.dismiss();}catch (Exception e){}
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "checkInternet"), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
