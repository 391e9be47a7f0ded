/*
 * Serves the fragment's programSections to the guide grid, one section per row, and reads the
 * fragment's list on every call.
 */
package com.evberen.ott.epg.fragment;

import com.evberen.ott.guide.program.model.ProgramSection;

import java.util.Collections;

public class GridDataAdapter implements GridDataSource {

    public final NewEpgFragment fragment;

    public GridDataAdapter(NewEpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ProgramInfo getProgram(int channelPos, int programPos) {

        // An index past either list gives a placeholder from createProgramInfo. A null list or
        // section gives null.
        try {
            ProgramInfo program = fragment.programSections.get(channelPos).programs.get(programPos);
            return program;
        } catch (IndexOutOfBoundsException e) {
            return NewEpgFragment.createProgramInfo(fragment);
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public int getProgramCount(int channelPos) {
        return fragment.programSections.get(channelPos).programs.size();
    }

    @Override
    public ProgramSection getRow(int channelPos) {
        return fragment.programSections.get(channelPos);
    }

    @Override
    public void removePastPrograms() {
        // Prunes row 0 only. It reverses the row, removes from the tail while a program ends at or
        // before the landing time, stops at the first one that does not, and then reverses back.
        // For example, end times 10, 20, 30 with landing time 20 leave only the program ending at
        // 30.
        int sizea = fragment.programSections.get(0).programs.size();
        Collections.reverse(fragment.programSections.get(0).programs);
        for (int i = sizea - 1; i >= 0; i--) {
            if (fragment.programSections.get(0).programs.get(i).getEndTime() <= fragment.epgGridView.getmLandingTimeMillis())
                fragment.programSections.get(0).programs.remove(i);
            else
                break;
        }
        Collections.reverse(fragment.programSections.get(0).programs);
    }

    @Override
    public int getRowCount() {
        return fragment.programSections.size();
    }
}
