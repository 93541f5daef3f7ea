/*
 * Concrete two-dimensional view data that adds a configuration object and optional left-join
 * default values to the paging, record handling and transformer chain it inherits.
 */
package com.zoho.yali.core.view.ds;

import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.Record.Type;
import com.zoho.yali.config.base.YaliConfig;

import java.io.Closeable;
import java.util.Map;
import java.util.stream.Stream;

import lombok.NonNull;

/**
 * Implementation of {@link TwoDViewData}
 */
public class TwoDimensionalViewData extends TwoDViewData<TwoDimensionalViewData> implements Closeable {
    
    private YaliConfig dsConfig;
    private Map<String,Object> defaultValues;
    
    public TwoDimensionalViewData(@NonNull Stream<Record> recordStream, Type recType, YaliConfig dsConfig) {
        // Passes no left-join defaults, so getDefaultValues returns null for instances built this
        // way.
        this(recordStream, recType, dsConfig , null);
    }
    public TwoDimensionalViewData(@NonNull Stream<Record> recordStream, Type recType, YaliConfig dsConfig, Map<String,Object> leftJoinDefaultValues) {
		super(recordStream, recType);
        this.dsConfig = dsConfig;
        this.defaultValues = leftJoinDefaultValues;
    }
	
	
	/**
	 * Returns this instance
	 */
	@Override
	protected TwoDimensionalViewData getThis(){
		// Returning this lets inherited fluent setters such as total or columnNames chain with
		// this concrete type.
		return this;
	}
	
	public YaliConfig getDsConfig() {
        return dsConfig;
    }
	
	public Map<String,Object> getDefaultValues() {
	    return defaultValues;
	}

    
}
