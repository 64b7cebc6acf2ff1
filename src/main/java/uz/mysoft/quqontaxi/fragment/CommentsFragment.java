/*
 * Shows the signed-in user's comments in a list. onCreateView inflates the shared list layout and
 * reads the user id from the idealClientData preferences. It then asks the interface service for
 * that user's comments. The asynchronous answer either fills the list through CommentsListAdapter
 * or shows a translated server-error toast. onResume sets the activity title through the static
 * Constants.taxiActivity.
 */
package uz.mysoft.quqontaxi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.quqontaxi.Constants;
import uz.mysoft.quqontaxi.R;
import uz.mysoft.quqontaxi.adapter.CommentsListAdapter;
import uz.mysoft.quqontaxi.api.Comments;

public class CommentsFragment extends Fragment {
    ListView commentsList;

    public CommentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        commentsList = (ListView) view.findViewById(R.id.list);
        // A missing userId reads as 0 and is still sent.
        int userId = getActivity().getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("userId", 0);
        Constants.getInterfaceService(getActivity()).getComments(userId).enqueue(new Callback<Comments>() {
            @Override
            public void onResponse(Call<Comments> call, Response<Comments> response) {
                // The answer can arrive after this fragment was replaced. getActivity is then
                // null, and the callback returns without touching views or showing a toast.
                if (getActivity() == null) return;
                // Only a body whose status is "success" fills the list. An empty body or any other
                // status shows the error instead.
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    commentsList.setAdapter(new CommentsListAdapter(getActivity(), response.body().getCommentServers()));
                } else {
                    Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Comments> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), Constants.getTranslate(getActivity(), "serverError"), Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.taxiActivity.setTitle(Constants.getTranslate(getActivity(), "comments"));
    }
}
