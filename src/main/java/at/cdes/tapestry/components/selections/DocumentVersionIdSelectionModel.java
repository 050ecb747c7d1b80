package at.cdes.tapestry.components.selections;

import java.util.Collection;
import at.cdes.bo.data.document.DocumentVersion;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class DocumentVersionIdSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public DocumentVersionIdSelectionModel(Collection<DocumentVersion> collection, boolean flag, I18n i18n) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
