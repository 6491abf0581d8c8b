/*
 * Jackson targets for a partner record: id, name, colour strings, resources keyed by platform, and
 * user detail entries with a title, type and free-form attributes. Every class here ignores
 * unknown properties, so server fields they lack are skipped instead of failing the read.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerResponse extends Response {

	public String id;
	public String name;
	public PartnerStyleResponse style;
	/** Keyed by platform; each value is read by its "class" name. */
	public Map<String, PartnerResourceResponse> resources;
	public List<UserDetailConfiguration> userDetailsConfiguration;

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PartnerStyleResponse extends Response {
		public String accentColor;
		public String gradientDarker;
		public String gradientMid;
		public String gradientLighter;
	}

	/**
	 * Declares no fields of its own; the Android subclass adds an assets map, and the iOS subclass
	 * adds nothing.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PartnerResourceResponse extends Response {
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PartnerResourceAndroidResponse extends PartnerResourceResponse {
		public Map<String, PartnerAssetsAndroidResponse> assets;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PartnerResourceIOSResponse extends PartnerResourceResponse {
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PartnerAssetsAndroidResponse extends Response {
		public String illustration;
		public String logo;
		public String membershipBanner;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class UserDetailConfiguration {
		public String title;
		public String type;
		/**
		 * Jackson fills each Object value with maps, lists, strings, numbers or booleans,
		 * following the JSON shape.
		 */
		public Map<String, Object> attributes;
	}
}
