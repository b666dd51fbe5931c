package com.ro.lib.outlet.repo;

import com.ro.lib.outlet.entity.OutletEntity;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Outlet CRUD comes entirely from JpaRepository; outlets are keyed by their long venue id.
 */
public interface OutletRepository extends JpaRepository<OutletEntity, Long> {
}
