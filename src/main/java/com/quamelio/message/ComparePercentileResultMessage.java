/*
 * Envelope reporting, for one bbuid, a list of named percentile values; accept passes this object
 * to the visitor's overload for this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * ComparePercentileResultMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ComparePercentileResultMessage extends MessageEnvelop {
	public String bbuid;
	/**
	 * Starts as an empty list so callers can add to it directly; under NON_EMPTY an empty list is
	 * left out of JSON.
	 */
	public List<CompareStats> stats = new ArrayList<>();

	@Override
	public void accept(MessageEnvelopVisitor visitor) {
		visitor.visit(this);
	}

	public static class CompareStats {
		public String name;
		public int percentile;

		public CompareStats() {
		}

		public CompareStats(String name, int percentile) {
			this.name = name;
			this.percentile = percentile;
		}
	}
}
