/*
 * Holds a resource with its type description and title, plus a change flag that setResource raises
 * and wasChanged reads and clears. The flag starts raised, so the first poll reports true.
 */
package obteFen;

import resource.resourceIF;
import resource.resource_2;

public class vResource
{
    boolean waschanged = true;
    public String resourcetype = "unkown";
    resourceIF res = null;
    
    public resourceIF getResource() {
        return this.res;
    }
    
    public void setResourceType(final resource_2 t) {
        // Keeps only the type's description string, not the type object.
        this.resourcetype = t.getTypeDescr();
        System.out.println("setresourcetype:" + this.resourcetype);
    }
    
    public void setResource(final resourceIF r) {
        this.res = r;
        this.waschanged = true;
    }
    
    public boolean wasChanged() {
        final boolean r = this.waschanged;
        this.waschanged = false;
        return r;
    }
    
    String title;
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    public String getTitle() {
        return this.title;
    }
}
