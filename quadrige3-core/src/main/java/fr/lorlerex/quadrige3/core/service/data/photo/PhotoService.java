package fr.lorlerex.quadrige3.core.service.data.photo;

import javax.annotation.Resource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("photoService")
public class PhotoService {

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * @return the photo file's path, relative to the photo directory, or null when unknown
     */
    public String getPath(int photoId) {
        return DataAccessUtils.singleResult(jdbcTemplate.queryForList(
            "SELECT PHOTO_LINK FROM PHOTO WHERE PHOTO_ID = ?", String.class, photoId));
    }
}
