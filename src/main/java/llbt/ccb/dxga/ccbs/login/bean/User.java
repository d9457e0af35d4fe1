/*
 * Identifies a user by user name alone. equals and hashCode both use only it, so two users with
 * the same name, or both with a null name, match in sets and maps.
 */
package llbt.ccb.dxga.ccbs.login.bean;

/**
 * 历史登录用户；以用户名判断是否同一用户
 */
public class User {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof User)) {
            return false;
        }
        String other = ((User) o).userName;
        return userName == null ? other == null : userName.equals(other);
    }

    @Override
    public int hashCode() {
        return userName == null ? 0 : userName.hashCode();
    }
}
