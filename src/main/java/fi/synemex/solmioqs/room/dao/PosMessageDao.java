package fi.synemex.solmioqs.room.dao;

import java.util.List;

import fi.synemex.solmioqs.room.entity.PosMessageEntity;

/**
 * Access to the PosMessageEntity table (implemented by PosMessageDao_Impl).
 */
public interface PosMessageDao {

    List<PosMessageEntity> getAll();

    void insert(PosMessageEntity entity);

    void deleteById(int id);
}
