/*
 * Checks TelevisionListAdapter.bindProgress on a bare ChannelViewHolder that holds only a subtitle
 * and a horizontal ProgressBar. The holder is fed one programme that Gson parses from JSON.
 */
package com.dravazo.domyphonemate.common.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.service.entity.ProgramsEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel row's programme progress. */
@RunWith(RobolectricTestRunner.class)
public class TelevisionListAdapterTest {

    @Test
    public void aProgrammeRunningPastMidnightGetsItsWholeLength() {
        ChannelViewHolder holder = new ChannelViewHolder();
        holder.subtitle = new TextView(AppLauncher.app());
        holder.progressBar = new ProgressBar(AppLauncher.app(), null, android.R.attr.progressBarStyleHorizontal);
        ProgramsEntity programs = new Gson().fromJson(
                "{\"program\":[{\"name\":\"午夜剧场\",\"start_time\":\"23:00\",\"end_time\":\"01:00\"}]}", ProgramsEntity.class);
        // The programme runs from 23:00 to 01:00. A plain end minus start would give minus 22
        // hours, so the expected maximum is the whole length: 2 hours, or 7,200,000 ms.
        TelevisionListAdapter.bindProgress(holder, programs, holder.index);
        assertEquals(2 * 60 * 60 * 1000, holder.progressBar.getMax());
    }
}
