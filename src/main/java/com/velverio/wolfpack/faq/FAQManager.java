/*
 * Fetches FAQ categories with their questions from the server, passes them sorted to an optional
 * listener, and mirrors the raw JSON into two local SQLite tables. A second path rebuilds the same
 * category list from those tables. On a successful response, loadFromServer parses each category
 * with Jackson and sorts questions and categories by position using the two comparators. It then
 * starts saveLocally on a background task and calls the listener without waiting for that save.
 * saveLocally upserts each category and question that has an id and deletes stored rows whose ids
 * were not in the response. loadFromLocal reads both tables ordered by position, groups questions
 * by categoryId, and attaches them to their categories before calling back on the main thread.
 */
package com.velverio.wolfpack.faq;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQManager {

    /**
     * Receives either the parsed categories or a server error message. onLoad can get an empty or
     * partial list, because parse failures in loadFromServer are only logged and never sent to
     * onError.
     */
    public interface FAQDataLoader {

        void onLoad(List<FAQCategory> faqCategories);

        void onError(String err);

    }

    /**
     * Refreshes the local FAQ tables without notifying anyone; the result only lands in the
     * database.
     */
    public static void loadFromServer(final Context context) {
        loadFromServer(context, null);
    }

    /**
     * Posts an empty data request to the full-FAQ endpoint and does all further work in the
     * response handler; dataLoader may be null.
     */
    public static void loadFromServer(final Context context, FAQDataLoader dataLoader) {
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String response) {

                MyResponse myResponse = new MyResponse(response);

                if(myResponse.succeed()) {
                    List<FAQCategory> faqCategories = new ArrayList<>();
                    JSONArray categories = null;

                    try {
                        // The data string is parsed as a JSON object and the category array is
                        // taken from its "data" key. If that key is missing, getJSONArray throws,
                        // nothing is saved and the listener gets an empty list.
                        JSONObject responseObj = new JSONObject(myResponse.getDataArrayStr());
                        categories = responseObj.getJSONArray("data");

                        if(categories != null && categories.length() > 0) {
                            ObjectMapper mapper = new ObjectMapper();
                            for(int i=0;i<categories.length();i++) {
                                JSONObject categoryJson = categories.getJSONObject(i);
                                if(categoryJson != null) {
                                    // A Jackson IOException here ends the loop: later categories
                                    // are dropped, saveLocally is skipped, and the listener
                                    // receives only the categories parsed before the failure.
                                    FAQCategory category = mapper.readValue(categoryJson.toString(), FAQCategory.class);
                                    faqCategories.add(category);

                                    // Questions are sorted in place by position with nulls last,
                                    // so each category is in display order before the categories
                                    // themselves are ordered.
                                    Collections.sort(category.getFaqs(), questionPositionComparator);
                                }
                            }

                            Collections.sort(faqCategories, categoriesComparator);
                        }

                        // The raw JSON array is stored, not the sorted objects. An empty array
                        // still reaches saveLocally, which then clears both tables.
                        saveLocally(context, categories);

                    } catch (JSONException err) {
                        // Errors are only logged; control falls through to onLoad, never to
                        // onError.
                        Log.d("parse faq", err.toString());
                    } catch (IOException err) {
                        Log.d("faq io", err.toString());
                    }

                    // Runs after any parse outcome, so the listener is called even when the try
                    // block failed part way.
                    if (dataLoader != null) {
                        dataLoader.onLoad(faqCategories);
                    }
                } else {
                    if(dataLoader != null) {
                        // Only a response that MyResponse marks as failed reaches onError.
                        dataLoader.onError(myResponse.getError(context));
                    }
                }

            }
        };

        MyServerParams.getConnection().post(context, "faq/category/get/full",
                MyRequest.dataRequestObject(null), handler);
    }

    /**
     * Runs on an AsyncTask background thread. For each category with an id, it upserts the
     * category row and each of its questions that has an id, keyed by the "id" column, while
     * building comma-separated id lists. For example, category 3 with questions 10 and 11 plus
     * category 5 with none gives "3,5" and "10,11". Those lists then drive deletion of rows absent
     * from the response.
     */
    private static void saveLocally(final Context context, final JSONArray categories) {
        AsyncTask<Void, Void, String> saveAsync = new AsyncTask<Void, Void, String>() {


            @Override
            protected String doInBackground(Void... voids) {
                try {
                    DatabaseManager dbManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    dbManager.openDatabase();

                    if (categories != null && categories.length() > 0) {
                        StringBuilder categoriesArr = new StringBuilder();
                        StringBuilder questionsArr = new StringBuilder();
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject categoryObj = categories.getJSONObject(i);
                            // A category without an id is skipped together with its questions.
                            // Since its id is not listed, any stored row for it is deleted below.
                            Integer categoryId = null;
                            if (categoryObj.has("id")) {
                                categoryId = categoryObj.getInt("id");
                            }
                            if (categoryId != null) {
                                if (categoryObj.has("faqs") && !categoryObj.isNull("faqs")) {
                                    JSONArray questionsRaw = categoryObj.getJSONArray("faqs");
                                    if (questionsRaw != null && questionsRaw.length() > 0) {
                                        for (int j = 0; j < questionsRaw.length(); j++) {
                                            JSONObject questionObj = questionsRaw.getJSONObject(j);
                                            if (questionObj != null && questionObj.has("id")) {
                                                Integer questionId = questionObj.getInt("id");
                                                // Each question is stored as its own JSON text; its
                                                // id is added to the list only after the upsert.
                                                dbManager.updateOrInsertFromJson("faq_questions", questionObj.toString(), "id");
                                                if (questionsArr.length() > 0) {
                                                    questionsArr.append(",");
                                                }
                                                questionsArr.append(questionId);
                                            }
                                        }
                                    }
                                }

                                dbManager.updateOrInsertFromJson("faq_categories", categoryObj.toString(), "id");
                                if (categoriesArr.length() > 0) {
                                    categoriesArr.append(",");
                                }
                                categoriesArr.append(categoryId);
                            }
                        }

                        // drop rows that are no longer present on the server
                        dbManager.deleteFromTable("faq_questions", "(category_id not in (" + categoriesArr.toString() + ")" +
                                " or id not in (" + questionsArr.toString() + "))", null);
                        // Together with the question delete above, a question row survives only if
                        // both its category_id and its id were in the response. Categories are
                        // then trimmed to the listed ids, so with "3,5" a stored category 4 is
                        // removed.
                        dbManager.deleteFromTable("faq_categories", "id not in (" + categoriesArr.toString() + ")", null);
                    } else {
                        // An empty response array wipes both tables, questions first.
                        dbManager.clearTable("faq_questions");
                        dbManager.clearTable("faq_categories");
                    }

                    dbManager.closeDatabase();

                } catch (JSONException err) {
                    // The error text goes to onPostExecute, which only logs it; no caller is told.
                    return err.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String errMsg) {
                if(errMsg != null) {
                    Log.d("save faq err", errMsg.toString());
                }
            }
        };

        saveAsync.execute();
    }

    /**
     * Rebuilds the category list from the two local tables on a background thread and hands it to
     * dataLoader on the main thread. Questions are grouped by categoryId first, then attached to
     * their categories.
     */
    public static void loadFromLocal(Context context, final FAQDataLoader dataLoader) {
        AsyncTask<Void, Void, String> loadAsync = new AsyncTask<Void, Void, String>() {

            // Filled in doInBackground and read in onPostExecute; AsyncTask runs the second after
            // the first, so the list is complete when delivered.
            List<FAQCategory> faqCategories;

            @Override
            protected String doInBackground(Void... voids) {
                DatabaseManager dbManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    dbManager.openDatabase();

                    // Rows come back in ascending position order, so each category's question list
                    // is built already sorted and the comparators are not needed here.
                    JSONArray questionsRaw = dbManager.selectAsJsonArray("faq_questions", new String[][]{ {"position", "asc"} }, -1, -1);
                    Map<Integer, List<FAQCategory.Question>> questionsByCategory = new HashMap();
                    if(questionsRaw != null && questionsRaw.length() > 0) {
                        for(int i=0;i<questionsRaw.length();i++) {
                            JSONObject questionObj = questionsRaw.getJSONObject(i);
                            // A question row without categoryId makes getInt throw, which aborts
                            // the whole load and delivers nothing.
                            Integer categoryId = questionObj.getInt("categoryId");
                            if(categoryId != null) {
                                FAQCategory.Question question = mapper.readValue(questionObj.toString(), FAQCategory.Question.class);
                                if(!questionsByCategory.containsKey(categoryId)) {
                                    questionsByCategory.put(categoryId, new ArrayList<FAQCategory.Question>());
                                }
                                questionsByCategory.get(categoryId).add(question);
                            }
                        }
                    }

                    // Categories are read in ascending position order, which becomes the order of
                    // the delivered list.
                    JSONArray categoriesRaw = dbManager.selectAsJsonArray("faq_categories", new String[][]{ {"position", "asc"} }, -1, -1);
                    faqCategories = new ArrayList<>();
                    if(categoriesRaw != null && categoriesRaw.length() > 0) {
                        for(int i=0;i<categoriesRaw.length();i++) {
                            JSONObject categoryObj = categoriesRaw.getJSONObject(i);
                            if(categoryObj != null) {
                                FAQCategory faqCategory = mapper.readValue(categoryObj.toString(), FAQCategory.class);
                                if(faqCategory != null) {
                                    Integer categoryId = faqCategory.getId();
                                    // A category with no stored questions keeps whatever faqs
                                    // value Jackson read from its own row.
                                    if(questionsByCategory.containsKey(categoryId)) {
                                        faqCategory.setFaqs(questionsByCategory.get(categoryId));
                                    }

                                    faqCategories.add(faqCategory);
                                }
                            }
                        }
                    }

                    dbManager.closeDatabase();
                } catch (JSONException err) {
                    // The database is closed on each failure path before the error text is
                    // returned.
                    dbManager.closeDatabase();
                    return err.toString();
                } catch (IOException err) {
                    dbManager.closeDatabase();
                    return err.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String errMsg) {
                // A failure is only logged; dataLoader gets no call at all, unlike the server
                // path.
                if(errMsg != null) {
                    Log.d("load faq", errMsg.toString());
                } else {
                    if(dataLoader != null) {
                        dataLoader.onLoad(faqCategories);
                    }
                }
            }
        };

        loadAsync.execute();
    }

    /**
     * Orders questions by ascending position with null positions last, so positions 2, null, 1
     * sort to 1, 2, null. Two nulls compare equal, and Collections.sort is stable, so those
     * questions keep their input order.
     */
    public static Comparator<FAQCategory.Question> questionPositionComparator = new Comparator<FAQCategory.Question>() {
        @Override
        public int compare(FAQCategory.Question q1, FAQCategory.Question q2) {
            Integer pos1 = q1.position;
            Integer pos2 = q2.position;

            if(pos1 == null && pos2 == null) {
                return 0;
            } else if(pos2 == null) {
                return -1;
            } else if(pos1 == null) {
                return 1;
            } else {
                if(pos1 < pos2) {
                    return -1;
                } else if(pos1 > pos2) {
                    return 1;
                }
            }

            return 0;
        }
    };

    /**
     * Same rule as questionPositionComparator, applied to category positions read through
     * getPosition.
     */
    public static Comparator<FAQCategory> categoriesComparator = new Comparator<FAQCategory>() {
        @Override
        public int compare(FAQCategory q1, FAQCategory q2) {
            Integer pos1 = q1.getPosition();
            Integer pos2 = q2.getPosition();

            if(pos1 == null && pos2 == null) {
                return 0;
            } else if(pos2 == null) {
                return -1;
            } else if(pos1 == null) {
                return 1;
            } else {
                if(pos1 < pos2) {
                    return -1;
                } else if(pos1 > pos2) {
                    return 1;
                }
            }

            return 0;
        }
    };

}
