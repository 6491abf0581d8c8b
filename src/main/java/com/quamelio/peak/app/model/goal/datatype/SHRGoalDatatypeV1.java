/*
 * Reads and writes one goal as three Java-serialization primitives: an int identifier, an int day
 * and a boolean completed flag, in that order. Reading builds a fresh goal with the injected game
 * factory and service and sets only those three values. Each call wraps the raw stream in its own
 * object stream. A read therefore expects the stream header that a matching write puts before each
 * record.
 */
package com.quamelio.peak.app.model.goal.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.goal.SHRGoal;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Datatype for the game goal object.
 */

@Singleton
public class SHRGoalDatatypeV1 implements Datatype<SHRGoal> {

    /**
     * These are used only to construct the empty goal in readDatatype.
     */
    private SHRGameFactory gameFactory;
    private IGameService gameService;

    @Inject
    public SHRGoalDatatypeV1(SHRGameFactory gameFactory, IGameService gameService) {
        this.gameFactory = gameFactory;
        this.gameService = gameService;
    }

    @Override
    public SHRGoal readDatatype(InputStream stream) throws DatatypeException {
        try {
            SHRGoal goal = new SHRGoal(gameFactory, gameService);

            // Each record needs its own stream header. If a writer emitted one header for several
            // goals, this would fail on the second goal.
            ObjectInputStream readerStream = new ObjectInputStream(stream);
            int goalID = readerStream.readInt();
            int goalDay = readerStream.readInt();
            // The read order must match the write order exactly. Swapping id and day would load
            // without any error but store wrong values.
            boolean completed = readerStream.readBoolean();

            goal.setIdentifier(goalID);
            goal.setDay(goalDay);
            goal.setCompleted(completed);

            return goal;
        } catch (IOException e) {
            // Only the message is kept. An end-of-stream during a read surfaces here as a
            // DatatypeException.
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRGoal t, OutputStream stream) throws DatatypeException {
        try {
            // The stream is flushed but not closed, so the underlying stream stays open for the
            // caller to write further records or close.
            ObjectOutputStream writerStream = new ObjectOutputStream(stream);
            int goalID = t.getIdentifier();
            int goalDay = t.getDay();
            boolean completed = t.isCompleted();

            writerStream.writeInt(goalID);
            writerStream.writeInt(goalDay);
            writerStream.writeBoolean(completed);

            // Without this flush the buffered values may never reach the underlying stream.
            writerStream.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
