/*
 * Keeps only the runs that started on the same calendar day as a given date, comparing
 * day/month/year strings in the device's default time zone.
 */
package com.velverio.wolfpack.util;

import com.velverio.wolfpack.run.Run;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RunsUtil {


    public static ArrayList<Run> filterRunsListByDate(ArrayList<Run> runsList,Date date){
        DateFormat df= new SimpleDateFormat("dd/MM/yyyy", new Locale("en"));
        String refDate=df.format(date);
        ArrayList<Run> tmpList=new ArrayList<>();
        for(Run run:runsList){
            // getStartDate is read as epoch milliseconds, so runs starting at 00:00 and at 23:59
            // of the reference day both match.
            Date itemDate=new Date(run.getStartDate());
            String formatDate=df.format(itemDate);
            if(refDate.equals(formatDate)){
                tmpList.add(run);
            }
        }

        // A new list is returned and the input list is left unchanged; an empty input gives an
        // empty result.
        return tmpList;
    }

}
