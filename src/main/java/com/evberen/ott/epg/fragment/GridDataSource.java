/*
 * The contract through which the guide grid reads its rows and each row's programs, and prunes
 * programs that have ended.
 */
package com.evberen.ott.epg.fragment;

import com.evberen.ott.guide.program.model.ProgramSection;

public interface GridDataSource {

    ProgramInfo getProgram(int row, int programPos);

    int getProgramCount(int row);

    ProgramSection getRow(int row);

    void removePastPrograms();

    int getRowCount();
}
