package com.evnetor.android.provider.activity;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import timber.log.Timber;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;

import app.model.profile.Program;
import app.model.todo.TodoItem;
import app.model.todo.TodoList;

import java.util.Arrays;
import java.util.List;

/**
 * Patient Todo List
 */
public class PatientTodoListActivity extends BaseActivity {

    public final static int NO_ID = 0;
    /**
     * Backing data for the adapter; the load task replaces it with the cached or fetched list, and
     * getCount and getView always read whichever list was assigned last.
     */
    private TodoList todoList;

    /**
     * Kept so onStop can cancel a load that is still running when the activity leaves the
     * foreground.
     */
    private LoadTodoListTask loadTask;

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.progress)
    View mProgressView;

    private TodoListAdapter adapter;

    /**
     * Patient whose case and to-do list are fetched from the API; it stays 0 when the intent
     * carries no extras.
     */
    private Integer patientId;
    private String procedureName;

    /**
     * Toggles two views so only one is visible: true shows the progress view and hides the
     * content, false does the reverse.
     */
    void showLoading(boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_todo_list);
        // Must follow setContentView so the decor view already contains the listview, content and
        // progress ids that the binding requires.
        ButterKnife.bind(this, getWindow().getDecorView());
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        patientId = 0;
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the "id" key is absent, matching the default set above.
            patientId = bundle.getInt("id");

            procedureName = bundle.getString("patientProcedure");
        }
        getSupportActionBar().setTitle("To-Do List Completion (Today)");
        getSupportActionBar().setSubtitle(procedureName);


        // Placeholder so the adapter has a list to read before the load task finishes.
        this.todoList = new TodoList();

        adapter = new TodoListAdapter(this);
        mListView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow closes the screen with a fade in place of the default transition.
            case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new task on every start, because an AsyncTask instance can run only once; the list is
        // reloaded each time the activity becomes visible.
        loadTask = new LoadTodoListTask();
        loadTask.execute((Void) null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a running task is cancelled; after cancel the framework calls onCancelled, not
        // onPostExecute, so the spinner is still hidden.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    private class TodoListAdapter extends BaseAdapter {

        private Context context;

        public TodoListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return todoList.getTodoListItems().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Inflates a new row on each call and fills name, icon, status badge and subtext from the
         * item at that position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View elementView = inflater.inflate(
                    R.layout.list_item_todolist, parent,
                    false);

            final TodoItem todolistItem = todoList.getTodoListItems().get(position);

            final TextView textViewName = (TextView) elementView.findViewById(R.id.listitem_name);
            textViewName.setText(todolistItem.getName());

            TextView textViewIcon = (TextView) elementView.findViewById(R.id.listitem_icon);

            // The icon TextView draws a glyph string in the font asset named by
            // R.string.glyphicons_file.
            Typeface font = Typeface.createFromAsset(getAssets(),
                    getResources().getString(R.string.glyphicons_file));
            textViewIcon.setTypeface(font);

            // Type codes choose the icon. Type 5 gets the cardio glyph and types 1 to 4 the film
            // glyph. Every other type keeps the default set below, so type 7 shows the thumbnails
            // glyph.
            List<Integer> cardioGroup = Arrays.asList(5);
            List<Integer> educationGroup = Arrays.asList(6, 7, 8, 9, 10, 11, 12);
            List<Integer> exerciseGroup = Arrays.asList(1, 2, 3, 4);

            // Default icon, replaced for cardio and exercise items
            textViewIcon.setText(getResources().getString(R.string.glyphicon_show_thumbnails_with_lines));
            if (cardioGroup.contains(todolistItem.getType().intValue())) {
                textViewIcon.setText(getResources().getString(R.string.glyphicon_cardio));
            } else if (exerciseGroup.contains(todolistItem.getType().intValue())) {
                textViewIcon.setText(getResources().getString(R.string.glyphicon_film));
            }

            final TextView textViewTime = (TextView) elementView.findViewById(R.id.listitem_meta);

            // Incomplete items get white text on the alert background; completed items keep the
            // layout's own style.
            if (!todolistItem.getCompleted()) {
                textViewTime.setText("Incomplete");
                textViewTime.setTextColor(ContextCompat.getColor(PatientTodoListActivity.this,
                        R.color.color_white));
                textViewTime.setBackground(ContextCompat.getDrawable(PatientTodoListActivity.this,
                        R.drawable.list_item_inbox_alert));
            } else {
                textViewTime.setText("Complete");
            }

            final TextView textViewView = (TextView) elementView.findViewById(R.id.listitem_details);
            textViewView.setText(todolistItem.getSubtext());

            return elementView;
        }
    }

    private class LoadTodoListTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean ok = true;
            try {
                forceApp.getCase();
                final TodoList cachedTodoList = ForceApp.todoList;
                if (cachedTodoList == null) {
                    // A missing cache is turned into an exception, so the same catch sends both
                    // failures to the API fetch.
                    throw new ForceDataException("Error accessing getTodoList()");
                }
                todoList = cachedTodoList;
            } catch (Exception e) {
                Timber.e(e);
                ok = false;
            }

            // Nothing cached: fetch case and todo list from the API
            if (!ok) {
                // This local shadows the field, so the assignment below names
                // PatientTodoListActivity.this explicitly.
                TodoList todoList;
                try {
                    // The case is fetched and cached in ForceApp.caseInfo before the to-do list;
                    // if getCase throws, the list is not requested and ok stays false.
                    final Program fetchedCase = ApiClient.getApiService()
                            .getCase(patientId);
                    ForceApp.caseInfo = fetchedCase;

                    todoList = ApiClient.getApiService().getTodoList(patientId);
                    // Filling the cache lets later loads take the cache path.
                    ForceApp.todoList = todoList;
                    ok = true;
                    PatientTodoListActivity.this.todoList = todoList;
                } catch (Exception e) {
                    Timber.e(e);
                    ok = false;
                }
            }

            return ok;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // On failure the adapter is not refreshed, so whatever list it already had stays
            // visible once the spinner hides.
            if (result) {
                adapter.notifyDataSetChanged();
            }
            showLoading(false);
        }

        @Override
        protected void onCancelled() {
            // A cancelled load only hides the spinner; the adapter is left as it was.
            showLoading(false);
        }
    }
}
