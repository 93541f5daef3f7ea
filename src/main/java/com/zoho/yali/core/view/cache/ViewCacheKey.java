package com.zoho.yali.core.view.cache;

import com.zoho.yali.core.cache.CacheKey;
import com.zoho.yali.core.cache.UserDetail;

import java.util.Comparator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.function.Predicate;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * ViewCacheKey, An implementation of {@link CacheKey} which helps to get view data and view data stream from yali cache.
 * Its equals is based on account ID, org ID, key name, view name and custom identifier map; its hash code on the key name.
 */
@Builder
@AllArgsConstructor( access = AccessLevel.PRIVATE )
public class ViewCacheKey implements CacheKey {
	
	@Getter
	private final UserDetail userDetail;
	@Getter
	private final String keyName;
	@Getter
	private final String viewName;
	@Getter
	private final Map<String,Object> customIdentifierMap;

	/**
	 * Returns 0 when both view names are equal, with two nulls counting as equal, and 1 otherwise.
	 * It also returns 1 when either key is not a ViewCacheKey, and it never returns a negative
	 * value.
	 */
	public static final Comparator<CacheKey> VIEWNAME_COMPARATOR = (current,input) -> {
		if( current instanceof ViewCacheKey && input instanceof ViewCacheKey) {
			ViewCacheKey currentMC = (ViewCacheKey) current;
			ViewCacheKey inputMC = (ViewCacheKey) input;
			return Objects.equals( inputMC.viewName,currentMC.viewName) ? 0 : 1;
		} 
		return 1; 
	};
	/**
	 * Returns 0 when both maps are null or when current holds every entry of input. For example,
	 * current {a=1,b=2} against input {a=1} gives 0, and the reverse gives 1.
	 */
	public static final Comparator<CacheKey> CUSTOM_IDENTIFIER_COMPARATOR = (current,input) -> {
		if(current instanceof ViewCacheKey && input instanceof ViewCacheKey) {
			ViewCacheKey currentMC = (ViewCacheKey) current;
			ViewCacheKey inputMC = (ViewCacheKey) input;
			return (inputMC.customIdentifierMap == null && currentMC.customIdentifierMap == null) || (inputMC.customIdentifierMap != null && currentMC.customIdentifierMap != null && currentMC.customIdentifierMap.entrySet().containsAll(inputMC.customIdentifierMap.entrySet())) ? 0 : 1;
		}
		return 1;
	};
	
	/**
	 * With matchNull set, keys without a view name also match; otherwise only an equal non-null
	 * view name matches.
	 */
	public static Predicate<CacheKey> getViewNamePredicate(String viewName,boolean matchNull) {
		return key -> key instanceof ViewCacheKey && ((matchNull && ((ViewCacheKey)key).viewName == null) || (((ViewCacheKey)key).viewName != null && ((ViewCacheKey)key).viewName.equals(viewName)) );
	}
	/**
	 * The given map is read for every key that has a non-null map, so it must be non-null whenever
	 * such keys are tested.
	 */
	public static Predicate<CacheKey> getCustomIdentifierPredicate(Map<String,Object> customIdentifierMap,boolean matchNull) {
		return key -> key instanceof ViewCacheKey && ((matchNull && ((ViewCacheKey)key).getCustomIdentifierMap() == null) || (((ViewCacheKey)key).getCustomIdentifierMap() != null && ((ViewCacheKey)key).getCustomIdentifierMap().entrySet().containsAll(customIdentifierMap.entrySet())));
	}
	
	@Override
	public boolean equals( Object obj ) {
		if( obj instanceof ViewCacheKey ) {
			ViewCacheKey inputKey = (ViewCacheKey) obj;
			return Objects.equals( inputKey.userDetail.getAccountID(), userDetail.getAccountID() ) && Objects.equals( inputKey.userDetail.getOrgID(), userDetail.getOrgID() ) && Objects.equals( inputKey.keyName, keyName ) && Objects.equals( inputKey.viewName, viewName ) && Objects.equals( inputKey.customIdentifierMap, customIdentifierMap );
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Only keyName is hashed, which stays consistent with equals because equal keys share
		// keyName.
		return keyName.hashCode();
	}

	/**
	 * Used by condition based cache key listed in View level
	 * to clear/put the view data only if 
	 *  * cache key name matches
	 *  * account ID and org ID match, unless given as -1
	 *  * view name and custom identifiers match, when given
	 */
	public boolean matches(@NonNull CacheKey cacheKey) {
		
		// A null key name on the given key matches any key name.
		if (cacheKey.getKeyName() != null && !cacheKey.getKeyName().equals(keyName)) {
			return false;
		} 
		UserDetail detail = cacheKey.getUserDetail();
		if (detail != null) {
			// An ID of -1 in the given detail matches any value for that ID.
			if((detail.getAccountID() != -1 && detail.getAccountID() != userDetail.getAccountID()) || (detail.getOrgID() != -1 && detail.getOrgID() != userDetail.getOrgID())) {
				return false;
			}
		} 
		
		if (cacheKey instanceof ViewCacheKey) {
			ViewCacheKey mcCacheKey = (ViewCacheKey) cacheKey;
			if (mcCacheKey.getViewName() != null && !mcCacheKey.getViewName().equals(viewName)) {
				return false;
			}
			// Each given identifier must equal the entry in this key's map, and extra entries here
			// are ignored.
			if (mcCacheKey.getCustomIdentifierMap() != null) {
				if (getCustomIdentifierMap() == null) {
					return false;
				} else {
					Map<String,Object> sourceMap = getCustomIdentifierMap();
					for (Entry<String, Object> entry : mcCacheKey.getCustomIdentifierMap().entrySet()) {
						if (!Objects.equals(sourceMap.get(entry.getKey()), entry.getValue())) {
							return false;
						}
					}
				}
			}  
		 
		} 
		return true;
	}

}
