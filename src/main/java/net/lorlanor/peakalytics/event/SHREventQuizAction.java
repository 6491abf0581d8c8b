/*
 * Reports one quiz action, carrying thirteen values about the quiz, the current round and the
 * scores. The constructor copies every argument into a field without checks. Snowplow receives all
 * of the values in one map, while Apptimize gets only the name "pk_quiz_action", since no
 * Apptimize property method is defined here.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventQuizAction implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {
	/**
	 * This is the only field that is left out of the properties when it is null. Every other field
	 * is always sent, even when null.
	 */
	private String action_type;
	private String quiz_id;
	private String round_id;

	private int quiz_n;
	private int round_n;
	private String quiz_type;
	private int current_difficulty;
	private int round_outcome;
	private int quiz_total_score;
	private int quiz_max_score;
	private int current_normalised_score;
	private String round_given_answer;
	private String round_correct_answer;

	/**
	 * Quiz Action Event
	 */
	public SHREventQuizAction(String action_type, String quiz_id, String round_id, int quiz_n, int round_n, String quiz_type, int current_difficulty,
							  int round_outcome, int quiz_total_score, int quiz_max_score, int current_normalised_score, String round_given_answer, String round_correct_answer) {
		super();
		this.action_type = action_type;
		this.quiz_id = quiz_id;
		this.round_id = round_id;
		this.quiz_n = quiz_n;
		this.round_n = round_n;
		this.quiz_type = quiz_type;
		this.current_difficulty = current_difficulty;
		this.round_outcome = round_outcome;
		this.quiz_total_score = quiz_total_score;
		this.quiz_max_score = quiz_max_score;
		this.current_normalised_score = current_normalised_score;
		this.round_given_answer = round_given_answer;
		this.round_correct_answer = round_correct_answer;
	}

	@Override
	public String getApptimizeName() {
		return "pk_quiz_action";
	}

	@Override
	public String getName() {
		return "pk_quiz_action";
	}


	@Override
	public String getSnowplowName() {
		return "pk_quiz_action";
	}

	@Override
	public Map<String, Object> getSnowplowProperties() {
		// A new map is built on each call. The int fields are autoboxed. Null String fields other
		// than action_type stay in the map as null values.
		Map<String, Object> list = new HashMap<>();
		list.put("quiz_total_score", quiz_total_score);
		list.put("quiz_id", quiz_id);
		// Adds action_type only when it is set. The map holds 13 entries when action_type is set
		// and 12 when it is null, so receivers may find the "action_type" key missing entirely.
		if(action_type != null){
			list.put("action_type", action_type);
		}

		// The scores are sent as they were given to the constructor. Nothing here derives
		// current_normalised_score from quiz_total_score and quiz_max_score, so callers must pass
		// values that already agree.
		list.put("current_normalised_score", current_normalised_score);
		list.put("round_n", round_n);
		list.put("quiz_type", quiz_type);
		list.put("round_outcome", round_outcome);
		list.put("current_difficulty", current_difficulty);
		list.put("quiz_max_score", quiz_max_score);
		list.put("round_id", round_id);
		list.put("quiz_n", quiz_n);
		list.put("round_correct_answer", round_correct_answer);
		list.put("round_given_answer", round_given_answer);
		return list;
	}

	@Override
	public String getVersion() {
		return "1-0-0";
	}
}
