/*
 * Shows the user's football bets grouped by match, with the sum of every stake. Once the activity
 * exists, the fragment reads the saved token, builds a progress dialog and attaches an empty
 * FbTotalAdapter to the RecyclerView, then requests the bet list. The Retrofit callback folds the
 * bets into one FbTotalModel per home and away team pair, adding each amount to one of four
 * totals. It then passes the map's values to the adapter and writes the running sum to tvTotal.
 */
package com.evvelor.burmese.brotheronlinesenior.football;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.football.adapter.FbTotalAdapter;
import com.evvelor.burmese.brotheronlinesenior.football.model.FbTotalModel;
import com.evvelor.burmese.brotheronlinesenior.football.respons_model.Bet;
import com.evvelor.burmese.brotheronlinesenior.football.respons_model.FBetList;
import com.evvelor.burmese.brotheronlinesenior.football.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FbTotalFragment extends Fragment {
    RecyclerView rvFbTotal;
    FbTotalAdapter adapter;
    String token;
    TextView tvTotal;
    KProgressHUD hud;

    public FbTotalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title is set each time the view is created, so it replaces any title left on the
        // shared activity by the previous screen.
        getActivity().setTitle("\u1018\u1031\u102c\u101c\u102f\u1036\u1038 \u1005\u102c\u101b\u1004\u103a\u1038\u1001\u103b\u102f\u1015\u103a");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fb_total, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        // Without a view there is nothing to bind to, so setup and the request are both skipped.
        if (root == null) return;
        // The token must be read before getBetList runs, because the request is built from it.
        token = MySharePreference.getInstance(getActivity()).getToken();
        hud = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("\u1001\u1031\u1010\u1039\u1010\u1005\u1031\u102c\u1004\u103a\u1037\u1015\u102b")
                .setCancellable(true);
        // The adapter starts with an empty list, so the list shows no rows until the response
        // arrives and setUpdate replaces the list.
        adapter = new FbTotalAdapter(new ArrayList<>(0),getActivity());
        rvFbTotal = root.findViewById(R.id.rvFbTotal);
        tvTotal = root.findViewById(R.id.tvTotalFB);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFbTotal.setLayoutManager(layoutManager);
        rvFbTotal.setHasFixedSize(true);
        rvFbTotal.setAdapter(adapter);

        // The request is sent last because its callback writes to adapter and tvTotal, which are
        // only assigned above.
        getBetList();
    }

    private void getBetList() {
        ApiUtil.getApiRequest().getBetList(token).enqueue(new Callback<FBetList>() {
            @Override
            public void onResponse(Call<FBetList> call, Response<FBetList> response) {
                if(response.isSuccessful()) {
                    // If the status is false or there is no list, nothing is updated: the rows and
                    // the total keep what they showed before.
                    if (response.body().getStatus() && response.body().getBetList() != null) {
                        List<Bet> betList = response.body().getBetList();
                        // Rows are keyed by the home team name followed directly by the away team
                        // name, so all bets on the same pair, e.g. "A" then "B" giving "AB", add
                        // into one model.
                        Map<String,FbTotalModel> totalByMatch = new HashMap<>(0);
                        int total =0;
                        for (int i = 0; i < betList.size(); i++) {
                            Bet bet = betList.get(i);
                            String key = bet.getHomeTeam() + bet.getAwayTeam();
                            // Every bet counts toward the grand total, whatever its type or team.
                            total+=bet.getAmount();
                            if (totalByMatch.containsKey(key)) {
                                FbTotalModel fbTotalModel = totalByMatch.get(key);
                                // For a GoalLine bet, team "Away" goes to the under total and any
                                // other team to the upper total. For other types, "Away" goes to
                                // the away total and anything else to home. For example, 500 on a
                                // GoalLine bet for "Home" adds 500 to totalUpper.
                                if (bet.getType().equals("GoalLine")) {
                                    if (bet.getTeam().equals("Away"))
                                        fbTotalModel.setTotalUnder( fbTotalModel.getTotalUnder()+bet.getAmount());
                                    else
                                        fbTotalModel.setTotalUpper(fbTotalModel.getTotalUpper()+bet.getAmount());
                                } else {
                                    if (bet.getTeam().equals("Away"))
                                        fbTotalModel.setTotalAway(fbTotalModel.getTotalAway()+bet.getAmount());
                                    else
                                        fbTotalModel.setTotalHome(fbTotalModel.getTotalHome()+bet.getAmount());
                                }
                                totalByMatch.put(key, fbTotalModel);
                            } else {
                                String[] scores;
                                String score1,score2;
                                // A score such as "2-1" splits into "2" and "1". The "---"
                                // placeholder instead gives "-" for both sides.
                                if (!bet.getScore().equals("---"))
                                    scores = bet.getScore().split("-");
                                else
                                    scores = new String[]{"-", "-"};
                                score1 = scores[0];
                                score2 = scores[1];
                                FbTotalModel fbTotalModel = new FbTotalModel();
                                // All four totals start at zero, and then the first bet's amount
                                // is placed into exactly one of them.
                                fbTotalModel.setTotalHome(0);
                                fbTotalModel.setTotalAway(0);
                                fbTotalModel.setTotalUnder(0);
                                fbTotalModel.setTotalUpper(0);
                                // The score comes from the first bet seen for the match; later
                                // bets for the same pair do not change it.
                                fbTotalModel.setScore1(score1);
                                fbTotalModel.setScore2(score2);
                                fbTotalModel.setHomeTeam(bet.getHomeTeam());
                                fbTotalModel.setAwayTeam(bet.getAwayTeam());
                                if (bet.getType().equals("GoalLine")) {
                                    if (bet.getTeam().equals("Away")) {
                                        fbTotalModel.setTotalUnder(bet.getAmount());
                                    } else {
                                        fbTotalModel.setTotalUpper(bet.getAmount());
                                    }
                                } else {
                                    if (bet.getTeam().equals("Away")) {
                                        fbTotalModel.setTotalAway(bet.getAmount());
                                    } else {
                                        fbTotalModel.setTotalHome(bet.getAmount());
                                    }
                                }

                                totalByMatch.put(key, fbTotalModel);
                            }
                        }
                        // HashMap values come out in hash order, so rows are not in the order the
                        // bets arrived.
                        List<FbTotalModel> list = new ArrayList<>(totalByMatch.values());
                        adapter.setUpdate(list);
                        // Concatenating with "" passes a String, because setText with a bare int
                        // would be read as a resource id.
                        tvTotal.setText(""+total);
                    }
                }
            }

            // On a network failure the list stays as it was and the user is told.
            @Override
            public void onFailure(Call<FBetList> call, Throwable t) {
                // A detached fragment has no context to show a toast with, so the failure is
                // dropped.
                if (!isAdded()) return;
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

}
