/*
 * Looks up one outlet by its id through the field-injected Spring Data repository.
 */
package com.ro.lib.outlet.service;

import com.ro.lib.outlet.entity.OutletEntity;
import com.ro.lib.outlet.repo.OutletRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OutletService {

    @Autowired
    private OutletRepository outletRepository;

    public OutletEntity getOutletById(long outletId) {
        // Returns null rather than an empty Optional when no row has this id, so callers must
        // check for null.
        return this.outletRepository.findById(outletId).orElse(null);
    }
}
